/*
 * Shows the photos of one workshop in a vertical RecyclerView. novaInstancia stores the
 * ClasseOficinas in the argument bundle. onCreateView reads it back, shows a spinner dialog, asks
 * AssociacaoRepositorio for that workshop's data using the default association code, and prepares
 * the list view. retornoRepositorio closes the dialog, parses the "ListaOficinaSinistros" array
 * with Gson, and passes it to montarLista through the shared fields. montarLista then builds the
 * adapter, so onCreateView must have filled _context, progress and _recyclerView before a reply is
 * handled.
 */
package br.com.norvolin.unity.Oficinas;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.com.norvolin.unity.Adapters.adapterGridOficinasFotosSinistro;
import br.com.norvolin.unity.Evento.OficinaFotosEvento;
import br.com.norvolin.unity.ObjetoDominio.ClasseOficinas;
import br.com.norvolin.unity.ObjetoDominio.ClasseOficinasFotos;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.unity.Util.BusProvider;
import br.com.norvolin.unity.Util.Globals;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

/**
 * Lists the photos returned for one workshop. The request is sent from onCreateView and the reply
 * arrives on the Otto bus, where the fragment is registered from onCreate to onDestroy.
 */
public class fragmentOficinaSinistros extends Fragment {

    /**
     * Taken from the inflated view in onCreateView; the Toasts in retornoRepositorio use it.
     */
    Context _context;
    /**
     * Shown in onCreateView and dismissed by retornoRepositorio, whatever the reply holds.
     */
    ProgressDialog progress;
    RecyclerView _recyclerView;
    Gson gson;
    ClasseOficinas _oficina;
    /**
     * Fixed-size list from Arrays.asList, replaced on each successful reply and read by
     * montarLista.
     */
    List<ClasseOficinasFotos> _listaOficinaFotos;

    /**
     * Puts the workshop under the "Oficina" key, which is the key onCreateView reads. If anything
     * throws, it returns null instead of a fragment.
     */
    public static fragmentOficinaSinistros novaInstancia(ClasseOficinas oficina){

        fragmentOficinaSinistros oficinaSinistros = null;
        try{
            oficinaSinistros = new fragmentOficinaSinistros();

            Bundle args = new Bundle();
            args.putSerializable("Oficina", oficina);
            oficinaSinistros.setArguments(args);
        }  catch (Exception ex){
            ex.printStackTrace();
            oficinaSinistros = null;
        }

        return oficinaSinistros;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = null;

        try {

            v = inflater.inflate(R.layout.fragment_oficina_sinistros, container, false);

            _context = v.getContext();
            // If the fragment was built without novaInstancia, getArguments() is null. The catch
            // below then makes this method return a null view.
            _oficina = (ClasseOficinas) getArguments().getSerializable("Oficina");

            // The dialog is shown before the request goes out, so it covers the whole wait for the
            // reply.
            progress = new ProgressDialog(_context);
            progress.setMessage("Carregando . . . ");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.show();

            Globals globals = new Globals(getActivity());
            AssociacaoRepositorio associacaoRepositorio = AssociacaoRepositorio.AssociacaoRepositorio(_context);
            // The reply is posted to the bus, where this fragment stays registered while paused.
            associacaoRepositorio.consultarOficinaSinistros(_oficina.getId(), globals.consultarCodigoAssociacaoPadrao());


            // A vertical LinearLayoutManager lays out one item per row. setHasFixedSize says the
            // list view's own size does not change with its content.
            _recyclerView = (RecyclerView) v.findViewById(R.id.cardList);
            _recyclerView.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(_context);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            _recyclerView.setLayoutManager(llm);

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the fragment gets no view at all.
            v = null;
        }

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Otto calls this for every OficinaFotosEvento-typed post while registered. Dismissing the
     * dialog first means it closes even when the parsing below fails.
     */
    @Subscribe
    public void retornoRepositorio(OficinaFotosEvento oficinaFotosEvento) {

        try{
            progress.dismiss();
            // A null mensagemErro marks success. Otherwise the repository's message is shown as
            // is.
            if (oficinaFotosEvento.mensagemErro == null) {

                JsonElement jsonElement = oficinaFotosEvento.retornoOficina.get("ListaOficinaSinistros");

                // An explicit JSON null for the list is reported as a failure rather than shown as
                // an empty list.
                if(jsonElement.isJsonNull()){
                    Toast.makeText(_context, "Falha ao buscar informações de Oficinas! Nossa equipe será notificada.", Toast.LENGTH_SHORT).show();
                }else{
                    gson = new Gson();
                    // An empty JSON array yields an empty list, and montarLista then shows an
                    // empty grid.
                    _listaOficinaFotos = Arrays.asList(gson.fromJson(jsonElement, ClasseOficinasFotos[].class));

                    montarLista();
                }
            }else{
                Toast.makeText(_context, oficinaFotosEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e){
            // Parse or lookup errors end here. The dialog is already closed because dismiss ran
            // first.
            Toast.makeText(_context, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    public void montarLista() {


        try {



            // Each reply builds a new adapter that replaces the previous one. The adapter also
            // receives the RecyclerView itself.
            adapterGridOficinasFotosSinistro adapterListaSinistro = new adapterGridOficinasFotosSinistro(_context, _recyclerView, _listaOficinaFotos);

            _recyclerView.setAdapter(adapterListaSinistro);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
