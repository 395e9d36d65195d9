/*
 * Checks the cold start: the running application is ConnectApp, the package's launch intent
 * resolves to PrincipalActivity, and that screen, opened with the same intent, shows the guest
 * side menu and the plain Área do Associado label.
 */
package br.com.norvolin.unity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import br.com.norvolin.unity.Principal.PrincipalActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InicioAppTest extends TesteBase {

    @Test
    public void oAppSobePeloManifestoComOMenuDeQuemNaoEstaLogado() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ConnectApp);
        // Asking the package manager for the launch intent reads the manifest's launcher entry, so
        // this fails if another activity becomes the entry point.
        Intent lancador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PrincipalActivity.class.getName(), lancador.getComponent().getClassName());

        PrincipalActivity principal = abrir(PrincipalActivity.class, lancador);

        // The toolbar is the action bar: a title given to the action bar shows on it.
        principal.getSupportActionBar().setTitle("Início");
        assertEquals("Início", ((Toolbar) principal.findViewById(R.id.minhatoolbar)).getTitle());
        RecyclerView menu = (RecyclerView) principal.findViewById(R.id.recyclerListaLateral);
        assertEquals(1, menu.getAdapter().getItemCount());
        // A RecyclerView creates no child rows until it is measured and laid out; the 600 by 1000
        // box fits the single row, so getChildAt(0) is not null.
        menu.measure(0, 0);
        menu.layout(0, 0, 600, 1000);
        assertEquals("Efetuar Login", ((TextView) menu.getChildAt(0).findViewById(R.id.txtTituloMenu)).getText().toString());
        assertEquals("Área do Associado", ((TextView) principal.findViewById(R.id.labelAreaDoAssociado)).getText().toString());
    }

}
