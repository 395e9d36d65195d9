/*
 * Wraps each server call of the app in a method that builds a URL from a base-address string
 * resource plus a path and query, sends the request, and reports the outcome by posting an event
 * object through BusProvider.getInstance(). The methods return void, so callers see the outcome
 * only through that event. On success it carries the reply in a field specific to the call; on
 * failure it carries a Portuguese text in mensagemErro. Connectivity is sampled once before each
 * request and captured by the error callback. Most methods go through IonHelper with a JSON
 * content type; the workshop rating uses Ion directly with a PUT.
 */
package br.com.norvolin.unity.Repositorio;

import android.content.Context;
import android.net.NetworkInfo;

import br.com.norvolin.unity.Evento.AssistenciaEvento;
import br.com.norvolin.unity.Evento.AssistenciaHistoricoEvento;
import br.com.norvolin.unity.Evento.AssociacaoEvento;
import br.com.norvolin.unity.Evento.BeneficioEvento;
import br.com.norvolin.unity.Evento.CategoriaBeneficioEvento;
import br.com.norvolin.unity.Evento.CotacaoEvento;
import br.com.norvolin.unity.Evento.FaturaEvento;
import br.com.norvolin.unity.Evento.FilialAssociacaoEvento;
import br.com.norvolin.unity.Evento.FurtoRouboEvento;
import br.com.norvolin.unity.Evento.FurtoRouboHistoricoEvento;
import br.com.norvolin.unity.Evento.IndicacaoEvento;
import br.com.norvolin.unity.Evento.LoginEvento;
import br.com.norvolin.unity.Evento.OficinaAvaliacaoEvento;
import br.com.norvolin.unity.Evento.OficinaEvento;
import br.com.norvolin.unity.Evento.OficinaFotosEvento;
import br.com.norvolin.unity.Evento.PushEvento;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.BusProvider;
import br.com.fenvomex.networkhelper.NetworkHelper;
import br.com.fenvomex.networkhelper.error.NetworkException;
import br.com.fenvomex.networkhelper.ion.IonHelper;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.util.concurrent.TimeoutException;

/**
 * Instances keep no per-call state, and each method builds its own local event object. Two
 * overlapping calls on one repository therefore never write into the same event, and one instance
 * can be reused for any number of requests.
 */
public class AssociacaoRepositorio {

    /**
     * The context is read for string resources (base addresses and one endpoint path) and for the
     * connectivity checks, and it is handed to the HTTP builders. The repository keeps it as long
     * as the repository lives.
     */
    private Context _contexto;

    /**
     * Stores the context without checks. A null context fails only on the first call, with a
     * NullPointerException from the URL-building line, because that line sits before the try
     * block.
     */
    public AssociacaoRepositorio(Context contexto){
        _contexto = contexto;
    }

    /**
     * A static factory that shares the class name and simply calls the constructor. It returns a
     * fresh instance on every call, so nothing is cached or shared between callers.
     */
    public static AssociacaoRepositorio AssociacaoRepositorio(Context contexto){
        return new AssociacaoRepositorio(contexto);
    }

    /**
     * Requests the Associacao record for codigoAssociacao, sending versaoApp along, and posts an
     * AssociacaoEvento. Example: codigoAssociacao 7 and versaoApp "x" give base +
     * "Associacao?codigoAssociacao=7&versaoApp=x". versaoApp is concatenated as given, so the
     * caller must pass text that is already valid inside a query string.
     */
    public void consularAssociacao(final int codigoAssociacao, final String versaoApp){

        // The ENDERECOCONEXAO resource must supply any trailing slash, because the path is
        // appended directly. This line is outside the try, so a missing resource throws straight
        // to the caller and no event is posted.
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Associacao?codigoAssociacao=" + codigoAssociacao + "&versaoApp=" + versaoApp;
        // Both callbacks capture this one object. onResult fills retornoAssociacao and onError
        // fills mensagemErro, and the field that is not written keeps its default value.
        final AssociacaoEvento evento = new AssociacaoEvento();

        // Catches anything thrown while reading connectivity or starting the request. In that case
        // nothing is posted, so a receiver waiting for AssociacaoEvento gets no event at all from
        // this call.
        try{
            // The three connectivity values are read now, before sending, and captured as finals
            // by onError. A failure that arrives later is therefore judged by the network state at
            // send time, not by the state at failure time.
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            // Builds a GET with a JSON content-type header and no body. asJsonObject hands the
            // parsed reply to onResult and any failure to onError.
            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("GET", url_api)
                    .header("Content-type", "application/json")
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(JsonObject resultado){
                            // The reply object is stored as received, with no check of its fields.
                            // Interpreting its content is left to whoever receives the event.
                            evento.retornoAssociacao = resultado;
                            // Posting is the only way the reply leaves this method.
                            BusProvider.getInstance().post(evento);
                        }

                        // Picks one message by testing the error in a fixed order: HTTP status,
                        // then timeout, then the connectivity captured before sending. The first
                        // match wins, and the event is then posted with that text.
                        @Override
                        public void onError(Exception error){
                            // A NetworkException carries the HTTP status code. The switch below
                            // gives a text of its own only to 500.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        // Every status other than 500 ends here. Example: a 401 or
                                        // a 403 gets the same "Erro 400 404" text as a 404.
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                // This branch is reached only when the error is not a
                                // NetworkException. A TimeoutException gets the time-limit text
                                // whatever the connectivity was.
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                // This branch runs only when info was non-null and both flags were
                                // true at send time, and the "failed" substring then decides the
                                // text. String.valueOf turns a null message into the text "null",
                                // so an error without a message cannot throw here; it falls to the
                                // -1 text.
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    // Example: on a fast mobile link, an error whose message is
                                    // "connection reset" has no "failed" in it, so it gets this -1
                                    // text.
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                // Any case where info was null, or where either flag was false,
                                // lands here. Whenever isMobileConnected returned false, the text
                                // asking the user to check the connection is chosen, whatever the
                                // actual cause of the error.
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // Posted after all branches, so every failure that reaches onError
                            // produces an event with mensagemErro set and retornoAssociacao unset.
                            BusProvider.getInstance().post(evento);
                        }
                    });

        }catch(final Exception e){

        }
    }

    /**
     * Sends requestBody by POST to the Login path and posts a LoginEvento. The body is passed
     * through untouched, so the caller must build the complete JSON text.
     */
    public void consultarAssociado(final String requestBody){
        // Unlike the GET calls, the identifying data travel in the body, so the URL is just the
        // base address plus "Login".
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Login";
        final LoginEvento evento = new LoginEvento();

        // As in the other methods, an exception here means no LoginEvento is ever posted for this
        // call.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            // setStringBody sends the text exactly as given. The Content-type header declares it
            // to be JSON, but nothing on this side checks that the text parses.
            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("POST", url_api)
                    .header("Content-type", "application/json")
                    .setStringBody(requestBody)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(JsonObject resultado){
                            // On success only retornoLogin is written, so a receiver can tell the
                            // two outcomes apart by which field is set.
                            evento.retornoLogin = resultado;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // Same decision chain as consularAssociacao, writing into
                            // LoginEvento.mensagemErro. Example: a 500 from Login yields "Falha no
                            // Servidor. Erro 500", and a 401 yields the 400/404 text.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                // isConnectedFast is already true on this path, so only the
                                // "failed" substring chooses between the two texts below.
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // Exactly one post follows each onError run, whichever branch chose
                            // the text.
                            BusProvider.getInstance().post(evento);
                        }
                    });
        }catch(final Exception e){

        }
    }

    /**
     * Requests the Assistencia24h data for one cpfAssociado of codigoAssociacao and posts an
     * AssistenciaHistoricoEvento. This is a different class from the AssistenciaEvento that
     * enviarAssistencia24h posts, so receivers of the two calls must listen for different types.
     */
    public void consultarAssistencia24h(final int codigoAssociacao, final String cpfAssociado){
        // Example: codigoAssociacao 3 gives "Assistencia24h?codigoAssociacao=3&cpfAssociado="
        // followed by the CPF text. That text is appended unencoded, so it must contain only
        // characters that are valid in a query string.
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Assistencia24h?codigoAssociacao=" + codigoAssociacao + "&cpfAssociado=" + cpfAssociado;
        final AssistenciaHistoricoEvento evento = new AssistenciaHistoricoEvento();

        // A failure before the request starts is caught here, and then no
        // AssistenciaHistoricoEvento is posted.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            // A plain GET: the header is sent even though there is no body.
            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("GET", url_api)
                    .header("Content-type", "application/json")
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(final JsonObject json){
                            // The parameter is named json here, but it plays the same role as
                            // resultado in the other callbacks: the parsed reply, stored
                            // unchanged.
                            evento.retornoAssistencia24h = json;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // Status 500 and all other HTTP codes are told apart exactly as in
                            // consularAssociacao; only the event class receiving the text differs.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                // A timeout wins over the connectivity tests below, since this
                                // else-if is checked first.
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                // Reached for no connection, for a null info, or whenever either
                                // flag read before sending was false.
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // The event leaves with retornoAssistencia24h unset and mensagemErro
                            // filled.
                            BusProvider.getInstance().post(evento);
                        }
                    });
        }catch(final Exception e){

        }
    }

    /**
     * Loads the FilialAssociacao data for codigoAssociacao and posts a FilialAssociacaoEvento. The
     * method name and the endpoint path do not share a word, so a text search for one will not
     * find the other.
     */
    public void consultarOndeEstamos(final int codigoAssociacao){
        // Example: codigoAssociacao 12 gives base + "FilialAssociacao?codigoAssociacao=12"; an int
        // needs no encoding.
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "FilialAssociacao?codigoAssociacao=" + codigoAssociacao;
        final FilialAssociacaoEvento evento = new FilialAssociacaoEvento();

        // An exception in setup is caught silently here, and then no FilialAssociacaoEvento is
        // posted.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("GET", url_api)
                    .header("Content-type", "application/json")
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(JsonObject resultado){
                            // retornoFilial receives the whole reply object.
                            evento.retornoFilial = resultado;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // Maps the failure to one text using the status-code, timeout and
                            // connectivity order.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                // The text depends on whether the error message contains the
                                // lowercase word "failed"; the match is case-sensitive, so
                                // "Failed" does not match.
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // Posted with mensagemErro set, which lets the receiver take its
                            // failure path.
                            BusProvider.getInstance().post(evento);
                        }
                    });
        }catch(final Exception e){

        }
    }

    /**
     * Requests Beneficios filtered by codigoAssociacao and idCategoria and posts a
     * BeneficioEvento. Both values are ints, so any value, including a negative one, goes into the
     * query as its decimal text without encoding.
     */
    public void consularBeneficiosPorCategoria(final int codigoAssociacao, final int idCategoria){
        // Example: codigoAssociacao 7 and idCategoria 2 give base +
        // "Beneficios?codigoAssociacao=7&idCategoria=2".
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Beneficios?codigoAssociacao=" + codigoAssociacao + "&idCategoria=" + idCategoria;
        final BeneficioEvento evento = new BeneficioEvento();

        // If this setup throws, the exception is caught below and no BeneficioEvento is posted.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("GET", url_api)
                    .header("Content-type", "application/json")
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(JsonObject resultado){
                            // retornoBeneficio holds the reply on success.
                            evento.retornoBeneficio = resultado;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // Same three-stage error classification, writing into
                            // BeneficioEvento.mensagemErro.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                // Evaluated only on a fast mobile link with non-null info, as
                                // captured before the request.
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // A single post carries the chosen failure text.
                            BusProvider.getInstance().post(evento);
                        }
                    });
        }catch(final Exception e){

        }
    }

    /**
     * GETs FurtoRoubo for one cpfAssociado of codigoAssociacao and posts a
     * FurtoRouboHistoricoEvento. enviarAvisoFurtoRoubo POSTs to the same FurtoRoubo path, so only
     * the HTTP method and the query separate the two requests, and they post different event
     * classes.
     */
    public void consultarFurtoRoubo(final int codigoAssociacao, final String cpfAssociado){
        // The CPF text goes into the query unencoded, right after the codigoAssociacao number.
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "FurtoRoubo?codigoAssociacao=" + codigoAssociacao + "&cpfAssociado=" + cpfAssociado;
        final FurtoRouboHistoricoEvento evento = new FurtoRouboHistoricoEvento();

        // Errors raised before the request starts are caught, and no FurtoRouboHistoricoEvento is
        // posted.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("GET", url_api)
                    .header("Content-type", "application/json")
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(final JsonObject json){
                            // retornoFurtoRoubo stores the parsed reply; the same field name
                            // exists on FurtoRouboEvento, but it is a different class.
                            evento.retornoFurtoRoubo = json;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // Status-based texts first; the connectivity-based texts apply only to
                            // errors that are neither NetworkException nor TimeoutException.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // The post happens after the chain, so exactly one failure text
                            // travels with the event.
                            BusProvider.getInstance().post(evento);
                        }
                    });
        }catch(final Exception e){

        }
    }

    /**
     * GETs CategoriaBeneficio for codigoAssociacao and posts a CategoriaBeneficioEvento whose
     * retornoCategorias holds the reply.
     */
    public void consularCategoriasBeneficio(final int codigoAssociacao){
        // Example: codigoAssociacao 4 gives base + "CategoriaBeneficio?codigoAssociacao=4".
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "CategoriaBeneficio?codigoAssociacao=" + codigoAssociacao;
        final CategoriaBeneficioEvento evento = new CategoriaBeneficioEvento();

        // An exception during setup is caught, and then no CategoriaBeneficioEvento is posted.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("GET", url_api)
                    .header("Content-type", "application/json")
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(JsonObject resultado){
                            // The reply is stored without inspection.
                            evento.retornoCategorias = resultado;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // Chooses mensagemErro by the same order: HTTP status, timeout, then
                            // the connectivity sampled before the request.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // Delivers the failure to receivers of CategoriaBeneficioEvento.
                            BusProvider.getInstance().post(evento);
                        }
                    });
        }catch(final Exception e){

        }
    }

    /**
     * GETs Oficina for one cpfAssociado of codigoAssociacao and posts an OficinaEvento.
     * enviarAvaliacaoOficina uses the same Oficina path, but with PUT and different query
     * parameters.
     */
    public void consultarOficina(final int codigoAssociacao, final String cpfAssociado){
        // The query has the association number first and the CPF second; the CPF text is appended
        // unencoded.
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Oficina?codigoAssociacao=" + codigoAssociacao + "&cpfAssociado=" + cpfAssociado;
        final OficinaEvento evento = new OficinaEvento();

        // If setup throws, the exception is caught and no OficinaEvento is posted.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("GET", url_api)
                    .header("Content-type", "application/json")
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(final JsonObject json){
                            // retornoOficina gets the reply. OficinaFotosEvento has a field with
                            // the same name, so receivers distinguish the two replies by event
                            // class.
                            evento.retornoOficina = json;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // Same error mapping as the other JSON calls.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // The event carries mensagemErro on this path and no reply.
                            BusProvider.getInstance().post(evento);
                        }
                    });
        }catch(final Exception e){

        }
    }

    /**
     * GETs OficinaSinistros for idOficina within codigoAssociacao and posts an OficinaFotosEvento.
     * idOficina comes first in both the signature and the query, the reverse of the usual
     * codigoAssociacao-first order here, so swapped arguments would still compile.
     */
    public void consultarOficinaSinistros(final int idOficina, final int codigoAssociacao){
        // Example: idOficina 12 and codigoAssociacao 7 give base +
        // "OficinaSinistros?idOficina=12&codigoAssociacao=7".
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "OficinaSinistros?idOficina=" + idOficina + "&codigoAssociacao=" + codigoAssociacao;
        final OficinaFotosEvento evento = new OficinaFotosEvento();

        // A failure while preparing the request is caught, and no OficinaFotosEvento is posted.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("GET", url_api)
                    .header("Content-type", "application/json")
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(JsonObject resultado){
                            // The reply goes into OficinaFotosEvento.retornoOficina.
                            evento.retornoOficina = resultado;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // Classifies the error into one of the shared texts, status code
                            // first.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // Exactly one post per failure callback.
                            BusProvider.getInstance().post(evento);
                        }
                    });
        }catch(final Exception e){

        }
    }

    /**
     * POSTs requestBody to Fatura/consultarFaturaAssociado and posts a FaturaEvento.
     * enviarEmailFatura posts the same event class into the same retornoFatura field, so a
     * receiver cannot tell from the type alone which of the two calls answered.
     */
    public void consultarSegundaViaFatura(final String requestBody){
        // The path contains a slash, so this is a sub-path under the base address; the base must
        // still supply its own trailing slash.
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Fatura/consultarFaturaAssociado";
        final FaturaEvento evento = new FaturaEvento();

        // An exception before sending is caught, and no FaturaEvento is posted for this call.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            // POST with the caller's JSON text as the body.
            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("POST", url_api)
                    .header("Content-type", "application/json")
                    .setStringBody(requestBody)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(JsonObject resultado){
                            // retornoFatura receives the parsed reply.
                            evento.retornoFatura = resultado;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // The chain for a failed reply: status 500, any other status, timeout,
                            // then connectivity.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // The FaturaEvento goes out with mensagemErro filled.
                            BusProvider.getInstance().post(evento);
                        }
                    });

        }catch(final Exception e){

        }
    }

    /**
     * POSTs requestBody to the subscribe path of a separate base address, ENDERECOPUSHSERVER, and
     * posts a PushEvento. The error texts are the same as for the main server, so the user is not
     * told which host failed.
     */
    public void cadastrarTokenPushServer(final String requestBody){
        // Uses a different resource than every other method, so changing ENDERECOCONEXAO does not
        // move this call.
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOPUSHSERVER) + "subscribe";
        final PushEvento evento = new PushEvento();

        // If setup throws, the exception is caught and no PushEvento is posted.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            // The builder is typed String because the reply is read as plain text instead of being
            // parsed as JSON.
            new IonHelper.Builder<String>(this._contexto)
                    .load("POST", url_api)
                    .header("Content-type", "application/json")
                    .setStringBody(requestBody)
                    .asString(new IonHelper.IonHelperListener<String>(){
                        @Override
                        public void onResult(String resultado){
                            // Wraps the text so PushEvento still carries a JsonObject. Example: a
                            // reply "ok" becomes {"retorno":"ok"}. Gson's addProperty stores a
                            // null string as a JSON null, so a null reply still yields an object.
                            JsonObject json = new JsonObject();
                            json.addProperty("retorno", resultado);
                            evento.retornoPush = json;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // Error texts are chosen exactly as for the JSON calls, status code
                            // first.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // Posted once, with mensagemErro set.
                            BusProvider.getInstance().post(evento);
                        }
                    });

        }catch(final Exception e){

        }
    }

    /**
     * POSTs requestBody to Fatura/enviarPorEmail and posts a new FaturaEvento. If
     * consultarSegundaViaFatura runs at the same time, each call posts its own instance of the
     * same class.
     */
    public void enviarEmailFatura(final String requestBody){
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Fatura/enviarPorEmail";
        final FaturaEvento evento = new FaturaEvento();

        // Errors before sending are caught, and no event is posted.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("POST", url_api)
                    .header("Content-type", "application/json")
                    .setStringBody(requestBody)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(JsonObject resultado){
                            // The reply lands in retornoFatura, the same field
                            // consultarSegundaViaFatura fills.
                            evento.retornoFatura = resultado;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // Same mapping: only 500 has its own server text, and every other
                            // status shares the 400/404 text.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // The receiver gets mensagemErro on this path.
                            BusProvider.getInstance().post(evento);
                        }
                    });

        }catch(final Exception e){

        }
    }

    /**
     * POSTs requestBody to an endpoint whose path comes from the ASSISTENCIA24h string resource
     * and posts an AssistenciaEvento. Changing that resource changes the endpoint without touching
     * this code.
     */
    public void enviarAssistencia24h(final String requestBody){
        // Both resource reads happen before the try, so a missing resource throws to the caller.
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + this._contexto.getResources().getString(R.string.ASSISTENCIA24h);
        final AssistenciaEvento evento = new AssistenciaEvento();

        // Exceptions while starting the request are caught, and then no AssistenciaEvento is
        // posted.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("POST", url_api)
                    .header("Content-type", "application/json")
                    .setStringBody(requestBody)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(JsonObject resultado){
                            // retornoAssistencia24h on AssistenciaEvento, a different class from
                            // the history event of consultarAssistencia24h.
                            evento.retornoAssistencia24h = resultado;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // Picks one failure text: status code, then timeout, then the captured
                            // connectivity.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // One post per failure.
                            BusProvider.getInstance().post(evento);
                        }
                    });

        }catch(final Exception e){

        }
    }

    /**
     * POSTs requestBody to FurtoRoubo and posts a FurtoRouboEvento; the GET on the same path is
     * consultarFurtoRoubo.
     */
    public void enviarAvisoFurtoRoubo(final String requestBody){
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "FurtoRoubo";
        final FurtoRouboEvento evento = new FurtoRouboEvento();

        // A setup exception is caught here, and no FurtoRouboEvento is posted.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("POST", url_api)
                    .header("Content-type", "application/json")
                    .setStringBody(requestBody)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(JsonObject resultado){
                            // retornoFurtoRoubo holds the server's reply to the posted body.
                            evento.retornoFurtoRoubo = resultado;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // Shared error classification, filling FurtoRouboEvento.mensagemErro.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // Posted with the failure text.
                            BusProvider.getInstance().post(evento);
                        }
                    });

        }catch(final Exception e){

        }
    }

    /**
     * POSTs requestBody to Cotacao and posts a CotacaoEvento whose retornoCotacao holds the reply.
     */
    public void enviarCotacao(final String requestBody){
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Cotacao";
        final CotacaoEvento evento = new CotacaoEvento();

        // If preparing the request throws, the exception is caught and no CotacaoEvento is posted.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("POST", url_api)
                    .header("Content-type", "application/json")
                    .setStringBody(requestBody)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(JsonObject resultado){
                            // Stored unchanged for the receiver to read.
                            evento.retornoCotacao = resultado;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // Error text chosen in the usual order.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // The single post on the failure path.
                            BusProvider.getInstance().post(evento);
                        }
                    });

        }catch(final Exception e){

        }
    }

    /**
     * POSTs requestBody to Indicacao and posts an IndicacaoEvento whose retornoIndicacao holds the
     * reply.
     */
    public void enviarIndicacao(final String requestBody){
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Indicacao";
        final IndicacaoEvento evento = new IndicacaoEvento();

        // An exception before sending is caught, and no IndicacaoEvento is posted.
        try{
            final NetworkInfo info = NetworkHelper.getNetworkInfo(this._contexto);
            final boolean isMobileConnected = NetworkHelper.isMobileConnected(this._contexto);
            final boolean isConnectedFast = NetworkHelper.isConnectedFast(this._contexto);

            new IonHelper.Builder<JsonObject>(this._contexto)
                    .load("POST", url_api)
                    .header("Content-type", "application/json")
                    .setStringBody(requestBody)
                    .asJsonObject(new IonHelper.IonHelperListener<JsonObject>(){
                        @Override
                        public void onResult(JsonObject resultado){
                            // The reply is passed on as received.
                            evento.retornoIndicacao = resultado;
                            BusProvider.getInstance().post(evento);
                        }

                        @Override
                        public void onError(Exception error){
                            // Same status, timeout and connectivity chain as the other JSON
                            // requests.
                            if(error instanceof NetworkException){
                                final NetworkException netException = (NetworkException) error;
                                switch(netException.getStatusCode()){
                                    case 500:
                                        evento.mensagemErro = "Falha no Servidor. Erro 500";
                                        break;

                                    default:
                                        evento.mensagemErro = "Falha no Servidor. Erro 400 404";
                                        break;
                                }
                            }else if(error instanceof TimeoutException){
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Tempo limite esgotado";
                            }else if(info != null && (isMobileConnected && isConnectedFast)){
                                if(String.valueOf(error.getMessage()).contains("failed") && isConnectedFast){
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Contate o Administrador. ";
                                }else{
                                    evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. -1";
                                }
                            }else{
                                evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                            }
                            // One post carries the chosen mensagemErro.
                            BusProvider.getInstance().post(evento);
                        }
                    });

        }catch(final Exception e){

        }
    }

    /**
     * PUTs a rating to the Oficina path with idOficina, cpfAssociado and avaliacaoUsuario in the
     * query, and posts an OficinaAvaliacaoEvento. avaliacao is not range-checked here, so any int
     * is sent. Example: idOficina 12 and avaliacao 5 give base +
     * "Oficina?idOficina=12&cpfAssociado=" + CPF + "&avaliacaoUsuario=5".
     */
    public void enviarAvaliacaoOficina(final int idOficina, final String cpfAssociado, final int avaliacao){
        final String url_api = this._contexto.getResources().getString(R.string.ENDERECOCONEXAO) + "Oficina?idOficina=" + idOficina + "&cpfAssociado=" + cpfAssociado + "&avaliacaoUsuario=" + avaliacao;
        final OficinaAvaliacaoEvento evento = new OficinaAvaliacaoEvento();

        try{
            NetworkHelper.getNetworkInfo(this._contexto);
            NetworkHelper.isMobileConnected(this._contexto);
            NetworkHelper.isConnectedFast(this._contexto);

            // Calls Ion directly instead of IonHelper, so the status-code and timeout texts used
            // elsewhere do not apply. Every exception here gets the same single connection text.
            Ion.with(this._contexto)
                    .load("PUT", url_api)
                    .addHeader("Content-type", "application/json")
                    .addHeader("Content-Length", "0")
                    .asString()
                    .withResponse()
                    .setCallback(new FutureCallback<Response<String>>() {
                @Override
                public void onCompleted(Exception e, Response<String> result) {
                    // The plain-text reply is wrapped as {"retorno": text} so
                    // OficinaAvaliacaoEvento carries a JsonObject. The event is posted whether or
                    // not e is set; without a reply it carries mensagemErro instead.
                    if (e != null) {
                        evento.mensagemErro = "Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.";
                    } else {
                        JsonObject json = new JsonObject();
                        // getResult() is the reply text; it is stored under "retorno" in the same
                        // way cadastrarTokenPushServer wraps its reply.
                        json.addProperty("retorno", result.getResult());
                        evento.retornoOficinaAvaliacao = json;
                    }
                    BusProvider.getInstance().post(evento);
                }
            });

        }catch(final Exception e){
            // Unlike the other methods, a failure here is printed to standard error before being
            // dropped. Still, no OficinaAvaliacaoEvento is posted in that case.
            e.printStackTrace();
        }
    }
}
