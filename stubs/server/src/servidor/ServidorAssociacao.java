package servidor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * STAND-IN for the association's REST server: NOT the real one, only a small working replacement
 * so the app can be run and tested on this machine. It answers, on loopback, every call that
 * {@code AssociacaoRepositorio} makes: under /api/ (ENDERECOCONEXAO) and /push/ (ENDERECOPUSHSERVER).
 * Its data (associations, associates with passwords and invoices, benefits, workshops, branches,
 * seed histories, banner images) comes from stubs/server/dados.json, read at each start and never
 * rewritten. It really checks logins, returns each associate's own invoices and histories, and
 * keeps in memory what the app sends (quotes, referrals, theft notices, assistance requests,
 * e-mailed invoices, workshop ratings, push subscriptions) so later queries show it.
 * The app builds some bodies with single quotes, so bodies are parsed leniently (Gson JsonParser).
 */
public class ServidorAssociacao {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter DATA = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String LOGIN_INVALIDO = "Login ou senha inválidos";

    private record Resposta(int status, String tipo, byte[] corpo) {}

    private final JsonObject dados;
    private final HttpServer http;
    /** What arrived, by kind: Cotacao, Indicacao, FurtoRoubo, Assistencia24h, EnvioEmail, Avaliacao, subscribe. */
    private final Map<String, List<JsonObject>> recebidos = new HashMap<>();
    private int protocolo;

    private ServidorAssociacao(JsonObject dados, int porta) throws IOException {
        this.dados = dados;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        this.http.createContext("/", this::atender);
    }

    /** Loads the data file (-Dservidor.dados, else stubs/server/dados.json) and starts listening. */
    public static ServidorAssociacao iniciar(int porta) {
        String padrao = Files.exists(Path.of("stubs/server/dados.json")) ? "stubs/server/dados.json" : "dados.json";
        Path arquivo = Path.of(System.getProperty("servidor.dados", padrao));
        try {
            JsonObject dados = JsonParser.parseString(Files.readString(arquivo, UTF_8)).getAsJsonObject();
            ServidorAssociacao s = new ServidorAssociacao(dados, porta);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException("Servidor da associação: falha ao iniciar com " + arquivo.toAbsolutePath(), e);
        }
    }

    public void parar() { http.stop(0); }

    public int porta() { return http.getAddress().getPort(); }

    /** Copies of what the server kept of one kind, in arrival order (empty if none). */
    public synchronized List<JsonObject> recebidos(String tipo) {
        List<JsonObject> copia = new ArrayList<>();
        for (JsonObject o : recebidos.getOrDefault(tipo, List.of())) copia.add(o.deepCopy());
        return copia;
    }

    public static void main(String[] args) throws InterruptedException {
        ServidorAssociacao s = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Servidor substituto da associação em http://localhost:" + s.porta() + "/api/ e /push/");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatch

    private void atender(HttpExchange ex) throws IOException {
        Resposta r;
        try {
            URI uri = ex.getRequestURI();
            Map<String, String> q = parametros(uri.getRawQuery());
            String corpo = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            String rota = ex.getRequestMethod() + " " + uri.getPath();
            synchronized (this) {
                r = switch (rota) {
                    case "GET /api/Associacao" -> json(associacao(q));
                    case "POST /api/Login" -> json(login(corpo));
                    case "POST /api/Fatura/consultarFaturaAssociado" -> json(faturas(corpo));
                    case "POST /api/Fatura/enviarPorEmail" -> json(enviarFatura(corpo));
                    case "GET /api/CategoriaBeneficio" -> json(categorias(q));
                    case "GET /api/Beneficios" -> json(beneficios(q));
                    case "GET /api/Oficina" -> json(oficinas(q));
                    case "PUT /api/Oficina" -> avaliar(q);
                    case "GET /api/OficinaSinistros" -> json(sinistros(q));
                    case "GET /api/FilialAssociacao" -> json(lista("ListaFiliais", copiar(arr(bloco(q), "Filiais"), null)));
                    case "POST /api/Cotacao" -> json(receber("Cotacao", corpo, false));
                    case "POST /api/Indicacao" -> json(receber("Indicacao", corpo, false));
                    case "POST /api/FurtoRoubo" -> json(receber("FurtoRoubo", corpo, true));
                    case "POST /api/Assistencia24h" -> json(receber("Assistencia24h", corpo, true));
                    case "GET /api/FurtoRoubo" -> json(lista("ListaFurtoRoubo", historico("FurtoRoubo", q)));
                    case "GET /api/Assistencia24h" -> json(lista("ListaAssistencia24h", historico("Assistencia24h", q)));
                    case "POST /push/subscribe" -> inscrever(corpo);
                    default -> rota.startsWith("GET /img/") ? imagem(uri.getPath().substring(5))
                            : texto(404, "Não encontrado: " + rota);
                };
            }
        } catch (RuntimeException e) {
            r = texto(500, "Erro no servidor substituto: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", r.tipo());
        ex.sendResponseHeaders(r.status(), r.corpo().length == 0 ? -1 : r.corpo().length);
        try (OutputStream os = ex.getResponseBody()) { os.write(r.corpo()); }
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject associacao(Map<String, String> q) {
        JsonObject b = bloco(q);
        JsonObject r = retorno(b == null ? "Associação não encontrada: " + q.get("codigoAssociacao") : null);
        r.add("Associacao", b == null ? JsonNull.INSTANCE : b.get("Associacao").deepCopy());
        return r;
    }

    private JsonObject login(String corpo) {
        JsonObject c = objeto(corpo);
        JsonObject reg = c == null ? null : autenticar(texto(c, "login"), texto(c, "senha"), null);
        JsonObject r = retorno(c == null ? "Requisição inválida" : reg == null ? LOGIN_INVALIDO : null);
        r.add("Associado", reg == null ? JsonNull.INSTANCE : reg.get("Associado").deepCopy());
        return r;
    }

    private JsonObject faturas(String corpo) {
        JsonObject c = objeto(corpo);
        JsonObject reg = c == null ? null : autenticar(texto(c, "login"), texto(c, "senha"), inteiro(texto(c, "codigoAssociacao")));
        JsonObject r = retorno(reg == null ? LOGIN_INVALIDO : null);
        r.add("ListaFaturas", reg == null || arr(reg, "Faturas").isEmpty() ? JsonNull.INSTANCE : arr(reg, "Faturas").deepCopy());
        return r;
    }

    /** Body (single quotes): emailDestino, cpfAssociado, dataVencimento, valor, linhaDigitavel, urlfatura, remetente, codigoAssociacao. */
    private JsonObject enviarFatura(String corpo) {
        JsonObject c = objeto(corpo);
        String erro = null, email = c == null ? "" : texto(c, "emailDestino");
        if (c == null) erro = "Requisição inválida";
        else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) erro = "E-mail de destino inválido";
        else {
            JsonObject reg = registro(texto(c, "cpfAssociado"), inteiro(texto(c, "codigoAssociacao")));
            if (reg == null) erro = "Associado não encontrado";
            else if (arr(reg, "Faturas").asList().stream().noneMatch(f -> texto(f.getAsJsonObject(), "Linha_digitavel").equals(texto(c, "linhaDigitavel"))))
                erro = "Fatura não encontrada para este associado";
        }
        JsonObject r = retorno(erro);
        if (erro == null) {
            guardar("EnvioEmail", c.deepCopy());
            r.addProperty("EnvioEmail", "Fatura com vencimento em " + texto(c, "dataVencimento") + " enviada para " + email);
        } else r.add("EnvioEmail", JsonNull.INSTANCE);
        return r;
    }

    private JsonObject categorias(Map<String, String> q) {
        JsonObject b = bloco(q);
        JsonArray lista = new JsonArray();
        for (JsonElement e : arr(b, "CategoriasBeneficio")) {
            JsonObject cat = e.getAsJsonObject().deepCopy();
            cat.addProperty("QtdBeneficios", filtrar(arr(b, "Beneficios"), "IdCategoria", texto(cat, "IdCategoria")).size());
            lista.add(cat);
        }
        return lista("ListaCategoriasBeneficio", lista);
    }

    private JsonObject beneficios(Map<String, String> q) {
        JsonArray todos = arr(bloco(q), "Beneficios");
        return lista("ListaBeneficios", copiar(filtrar(todos, "IdCategoria", q.getOrDefault("idCategoria", "")), "IdCategoria"));
    }

    private JsonObject oficinas(Map<String, String> q) {
        JsonObject b = bloco(q);
        JsonArray lista = copiar(arr(b, "Oficinas"), null);
        String cpf = digitos(q.get("cpfAssociado"));
        List<JsonElement> avaliacoes = new ArrayList<>(arr(b, "Avaliacoes").asList());
        avaliacoes.addAll(recebidos.getOrDefault("Avaliacao", List.of()));
        for (JsonElement e : lista) {
            JsonObject o = e.getAsJsonObject();
            int nota = 0;   // the last rating this associate gave (data file first, then what arrived)
            for (JsonElement a : avaliacoes)
                if (texto(a.getAsJsonObject(), "IdOficina").equals(texto(o, "Id")) && texto(a.getAsJsonObject(), "CpfAssociado").equals(cpf))
                    nota = a.getAsJsonObject().get("AvaliacaoUsuario").getAsInt();
            o.addProperty("AvaliacaoUsuario", nota);
        }
        return lista("ListaOficinas", lista);
    }

    private Resposta avaliar(Map<String, String> q) {
        Integer id = inteiro(q.get("idOficina")), nota = inteiro(q.get("avaliacaoUsuario"));
        String cpf = digitos(q.get("cpfAssociado"));
        if (id == null || nota == null || nota < 0 || nota > 5 || cpf.isEmpty())
            return texto(400, "Parâmetros inválidos: idOficina, cpfAssociado e avaliacaoUsuario (0 a 5)");
        boolean existe = false;
        for (JsonElement b : dados.getAsJsonArray("Associacoes"))
            existe |= !filtrar(arr(b.getAsJsonObject(), "Oficinas"), "Id", id.toString()).isEmpty();
        if (!existe) return texto(404, "Oficina não encontrada: " + id);
        JsonObject a = new JsonObject();
        a.addProperty("IdOficina", id);
        a.addProperty("CpfAssociado", cpf);
        a.addProperty("AvaliacaoUsuario", nota);
        a.addProperty("Data", agora());
        guardar("Avaliacao", a);
        return texto(200, "Avaliação registrada");
    }

    private JsonObject sinistros(Map<String, String> q) {
        JsonArray todos = arr(bloco(q), "OficinaSinistros");
        return lista("ListaOficinaSinistros", copiar(filtrar(todos, "IdOficina", q.getOrDefault("idOficina", "")), "IdOficina"));
    }

    /** Body (single quotes): {'Tipo' : {...},'Remetente':'..','Copias':[".."]}; keeps the inner object. */
    private JsonObject receber(String tipo, String corpo, boolean exigeAssociado) {
        JsonObject c = objeto(corpo);
        JsonElement interno = c == null ? null : c.get(tipo);
        String erro = null;
        if (interno == null || !interno.isJsonObject()) erro = "Corpo inválido: falta o objeto " + tipo;
        else if (exigeAssociado && registro(texto(interno.getAsJsonObject(), "CpfAssociado"),
                inteiro(texto(interno.getAsJsonObject(), "CodigoAssociacao"))) == null) erro = "Associado não encontrado";
        JsonObject r = new JsonObject();
        if (erro != null) {
            r.add("Sucesso", JsonNull.INSTANCE);
            r.addProperty("Erro", erro);
            return r;
        }
        String prot = String.format("%s-%06d", tipo.substring(0, 3).toUpperCase(), ++protocolo);
        JsonObject item = interno.getAsJsonObject().deepCopy();
        item.addProperty("DataAbertura", agora());
        item.addProperty("Status", "ABERTO");
        item.addProperty("Protocolo", prot);
        guardar(tipo, item);
        r.addProperty("Sucesso", "Recebido com sucesso. Protocolo " + prot);
        r.addProperty("Protocolo", prot);
        return r;
    }

    /** The associate's records of this kind for that association: data-file ones plus what arrived, newest first. */
    private JsonArray historico(String tipo, Map<String, String> q) {
        Integer codigo = inteiro(q.get("codigoAssociacao"));
        String cpf = digitos(q.get("cpfAssociado"));
        List<JsonElement> todos = new ArrayList<>(arr(bloco(q), tipo).asList());
        todos.addAll(recebidos.getOrDefault(tipo, List.of()));
        JsonArray r = new JsonArray();
        todos.stream().map(JsonElement::getAsJsonObject)
                .filter(o -> codigo != null && !cpf.isEmpty() && digitos(texto(o, "CpfAssociado")).equals(cpf)
                        && (!o.has("CodigoAssociacao") || codigo.equals(inteiro(texto(o, "CodigoAssociacao")))))
                .sorted(Comparator.comparing((JsonObject o) -> texto(o, "DataAbertura")).reversed())
                .forEach(o -> r.add(o.deepCopy()));
        return r;
    }

    /** Push device JSON, kept by its Token (a new subscription with the same Token replaces the old one). */
    private Resposta inscrever(String corpo) {
        JsonObject c = objeto(corpo);
        String token = c == null ? "" : texto(c, "Token");
        if (token.isEmpty()) return texto(400, "Token ausente");
        lista("subscribe").removeIf(d -> texto(d, "Token").equals(token));
        guardar("subscribe", c.deepCopy());
        return texto(200, "Dispositivo registrado");
    }

    private Resposta imagem(String nome) {
        JsonObject imagens = dados.getAsJsonObject("Imagens");
        if (imagens == null || !imagens.has(nome)) return texto(404, "Imagem não encontrada: " + nome);
        return new Resposta(200, "image/png", Base64.getDecoder().decode(imagens.get(nome).getAsString()));
    }

    // ---------------------------------------------------------------- data helpers

    /** The data block of the association named by codigoAssociacao, or null. */
    private JsonObject bloco(Map<String, String> q) { return bloco(inteiro(q.get("codigoAssociacao"))); }

    private JsonObject bloco(Integer codigo) {
        for (JsonElement e : dados.getAsJsonArray("Associacoes"))
            if (codigo != null && e.getAsJsonObject().getAsJsonObject("Associacao").get("Codigo").getAsInt() == codigo)
                return e.getAsJsonObject();
        return null;
    }

    /** The associate record {Senha, Associado, Faturas} with that CPF (in that association, if given), or null. */
    private JsonObject registro(String cpf, Integer codigo) {
        String digitos = digitos(cpf);
        if (digitos.isEmpty()) return null;
        for (JsonElement b : dados.getAsJsonArray("Associacoes")) {
            JsonObject bloco = b.getAsJsonObject();
            if (codigo != null && bloco.getAsJsonObject("Associacao").get("Codigo").getAsInt() != codigo) continue;
            for (JsonElement a : arr(bloco, "Associados"))
                if (texto(a.getAsJsonObject().getAsJsonObject("Associado"), "Cpf").equals(digitos)) return a.getAsJsonObject();
        }
        return null;
    }

    /** The login is the associate's CPF (punctuation allowed); the password must match exactly. */
    private JsonObject autenticar(String login, String senha, Integer codigo) {
        JsonObject reg = registro(login, codigo);
        return reg != null && !senha.isEmpty() && texto(reg, "Senha").equals(senha) ? reg : null;
    }

    private void guardar(String tipo, JsonObject o) { lista(tipo).add(o); }

    private List<JsonObject> lista(String tipo) { return recebidos.computeIfAbsent(tipo, k -> new ArrayList<>()); }

    // ---------------------------------------------------------------- JSON / HTTP helpers

    private static JsonObject retorno(String erro) {
        JsonObject re = new JsonObject();
        re.addProperty("retornoErro", erro);  // null becomes JSON null
        JsonObject r = new JsonObject();
        r.add("RetornoErro", re);
        return r;
    }

    private static JsonObject lista(String chave, JsonArray itens) {
        JsonObject r = new JsonObject();
        r.add(chave, itens);
        return r;
    }

    /** Lenient parse (single quotes, unquoted names): the body's object, or null. */
    private static JsonObject objeto(String corpo) {
        try {
            JsonElement e = JsonParser.parseString(corpo);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static JsonArray arr(JsonObject o, String chave) {
        return o != null && o.has(chave) && o.get(chave).isJsonArray() ? o.getAsJsonArray(chave) : new JsonArray();
    }

    private static JsonArray filtrar(JsonArray a, String chave, String valor) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) if (texto(e.getAsJsonObject(), chave).equals(valor)) r.add(e);
        return r;
    }

    /** Deep copies of the items, without the internal key (if any). */
    private static JsonArray copiar(JsonArray a, String semChave) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (semChave != null) o.remove(semChave);
            r.add(o);
        }
        return r;
    }

    private static String texto(JsonObject o, String chave) {
        JsonElement e = o == null ? null : o.get(chave);
        return e != null && e.isJsonPrimitive() ? e.getAsString().trim() : "";
    }

    private static Integer inteiro(String s) {
        try { return s == null ? null : Integer.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    private static String digitos(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    private static String agora() { return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DATA); }

    private static Map<String, String> parametros(String bruta) {
        Map<String, String> r = new HashMap<>();
        if (bruta == null) return r;
        for (String par : bruta.split("&")) {
            int i = par.indexOf('=');
            if (i > 0) r.put(URLDecoder.decode(par.substring(0, i), UTF_8), URLDecoder.decode(par.substring(i + 1), UTF_8));
        }
        return r;
    }

    private static Resposta json(JsonObject o) {
        return new Resposta(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(UTF_8));
    }

    private static Resposta texto(int status, String t) {
        return new Resposta(status, "text/plain; charset=utf-8", t.getBytes(UTF_8));
    }
}
