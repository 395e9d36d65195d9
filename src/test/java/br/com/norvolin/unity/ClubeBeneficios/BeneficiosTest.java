/*
 * Tests the benefits club: categories with their counts, the benefit list of one category, the
 * detail screen and the enlarged image in the pop-up. Lists are filled only after the test server
 * answers, so listaCarregada waits for an adapter before anything is read. tocarLinha clicks a row
 * through a view built by the adapter. The last test stops the server to provoke the failure
 * toast, then starts a new one on the same port.
 */
package br.com.norvolin.unity.ClubeBeneficios;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.norvolin.unity.Adapters.adapterListaBeneficios;
import br.com.norvolin.unity.ObjetoDominio.ClasseBeneficio;
import br.com.norvolin.unity.PopUp.PopUpActivity;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.TesteBase;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import servidor.ServidorAssociacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class BeneficiosTest extends TesteBase {

    /**
     * Image text expected for the clinic benefit. It must reach the pop-up intent unchanged, and
     * the pop-up must turn it into a bitmap 16 pixels wide.
     */
    private static final String IMAGEM_CLINICA = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOQm2ZDEmIY1TCqYfhqAAB6kfABbQhJcwAAAABJRU5ErkJggg==";

    /**
     * Returns the list only once its adapter is set, which happens after the server answers.
     */
    private ListView listaCarregada(Activity tela, int id) {
        ListView lista = (ListView) tela.findViewById(id);
        aguardar(() -> lista.getAdapter() != null);
        return lista;
    }

    /**
     * Returns the clicked row so the caller can also read its texts.
     */
    private View tocarLinha(ListView lista, int posicao) {
        View linha = lista.getAdapter().getView(posicao, null, lista);
        lista.performItemClick(linha, posicao, posicao);
        return linha;
    }

    @Test
    public void dasCategoriasAoBeneficioEASuaImagemAmpliada() {
        ListView categorias = listaCarregada(abrir(BeneficiosActivity.class), R.id.ListaCategoriasBeneficios);
        assertEquals(4, categorias.getAdapter().getCount());
        // Each pair is a category label and the benefit count shown on its row. Lazer has 0, so a
        // category with no benefits still gets a row.
        String[][] esperadas = {{"Saúde", "2"}, {"Alimentação", "2"}, {"Educação", "1"}, {"Lazer", "0"}};
        for (int i = 0; i < esperadas.length; i++) {
            View linha = categorias.getAdapter().getView(i, null, categorias);
            assertEquals(esperadas[i][0], texto(linha, R.id.labelCategoria));
            assertEquals(esperadas[i][1], texto(linha, R.id.quantidadeBeneficios));
        }

        tocarLinha(categorias, 0);
        ListaBeneficiosActivity lista = abrirIniciada(ListaBeneficiosActivity.class);
        assertEquals("Saúde", ((TextView) lista.findViewById(R.id.txtTituloActivity)).getText().toString());
        ListView beneficios = listaCarregada(lista, R.id.ListBeneficios);
        assertEquals(2, beneficios.getAdapter().getCount());
        // Row 1 has no image, so its logo view is GONE rather than left empty.
        View semImagem = beneficios.getAdapter().getView(1, null, beneficios);
        assertEquals("15% em medicamentos", texto(semImagem, R.id.labelTitulo));
        assertEquals("Drogaria Central", texto(semImagem, R.id.labelEmpresa));
        assertEquals(View.GONE, semImagem.findViewById(R.id.imagemEmpresa).getVisibility());
        View primeira = tocarLinha(beneficios, 0);
        assertEquals("20% em consultas", texto(primeira, R.id.labelTitulo));

        // The detail screen shows the benefit from row 0, the clinic one, and its ImageView must
        // already hold a drawable.
        BeneficioDetalheActivity detalhe = abrirIniciada(BeneficioDetalheActivity.class);
        assertEquals("Clínica Bem Viver", texto(detalhe.getWindow().getDecorView(), R.id.labelEmpresa));
        assertEquals("Desconto de 20% em consultas.", texto(detalhe.getWindow().getDecorView(), R.id.labelDescricao));
        ImageView imagem = (ImageView) detalhe.findViewById(R.id.imagemBeneficio);
        assertNotNull(imagem.getDrawable());

        // Clicking the image passes the same image string to the pop-up. The null toast check
        // shows that showing the image raised no error message.
        imagem.performClick();
        PopUpActivity popUp = abrirIniciada(PopUpActivity.class);
        assertEquals(IMAGEM_CLINICA, popUp.getIntent().getStringExtra("imagem"));
        BitmapDrawable ampliada = (BitmapDrawable) ((ImageView) popUp.findViewById(R.id.imagemBeneficioPopUp)).getDrawable();
        assertEquals(16, ampliada.getBitmap().getWidth());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds one benefit with an image text of a single character and renders it through the
     * adapter directly, without the server. The row must still be built and show its title and
     * company.
     */
    @Test
    public void beneficioComImagemInvalidaAindaMostraSuaLinhaComOsTextos() {
        ClasseBeneficio beneficio = new Gson().fromJson(
                "{'Titulo':'10% em óculos','Empresa':'Ótica Visão','Imagem':'A'}", ClasseBeneficio.class);
        View linha = new adapterListaBeneficios(app, Collections.singletonList(beneficio)).getView(0, null, new ListView(app));

        assertEquals("10% em óculos", texto(linha, R.id.labelTitulo));
        assertEquals("Ótica Visão", texto(linha, R.id.labelEmpresa));
    }

    @Test
    public void semServidorAListaDeBeneficiosAvisaAFalha() {
        ListView categorias = listaCarregada(abrir(BeneficiosActivity.class), R.id.ListaCategoriasBeneficios);
        // The port is kept so a server can be started on it again at the end. The categories were
        // loaded before the stop, so only the benefit list request fails.
        int porta = servidor.porta();
        servidor.parar();
        tocarLinha(categorias, 0);
        abrirIniciada(ListaBeneficiosActivity.class);
        aguardar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Ocorreu uma falha ao comunicar com servidor. Favor verificar sua conexão de internet.", ShadowToast.getTextOfLatestToast());
        servidor = ServidorAssociacao.iniciar(porta);
    }
}
