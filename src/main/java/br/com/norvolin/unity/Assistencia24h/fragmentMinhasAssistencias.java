/*
 * Lists the 24h assistance history of one associado. novaInstancia stores the associado in the
 * fragment arguments. onCreateView reads it back, shows a spinner dialog, asks
 * AssociacaoRepositorio for the history by association code and CPF, and prepares a vertical
 * RecyclerView that has no adapter yet. The bus delivers the reply to retornoRepositorio, which
 * closes the dialog, parses the list with Gson and, when the list is not empty, builds the adapter
 * in montarLista.
 */
package br.com.norvolin.unity.Assistencia24h;

import android.app.Activity;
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

import br.com.norvolin.unity.Adapters.adapterGridAssistencia24h;
import br.com.norvolin.unity.Evento.AssistenciaHistoricoEvento;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssistencia24h;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.unity.Util.BusProvider;
import br.com.norvolin.unity.Util.Globals;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

public class fragmentMinhasAssistencias extends Fragment {


    Globals globals;
    Gson gson;

    //Associado Selecionado
    ClasseAssociado _associado;

    //List(RecyclerView)
    RecyclerView _recyclerView;
    List<ClasseAssistencia24h> _listaAssistencia24h;


    ProgressDialog progress;

    Context _context;

    public fragmentMinhasAssistencias() {
        // Required empty public constructor
    }

    /**
     * Passing the associado through the arguments lets the framework restore it when it recreates
     * the fragment with the empty constructor.
     */
    public static fragmentMinhasAssistencias novaInstancia(ClasseAssociado associado){
        fragmentMinhasAssistencias frag = new fragmentMinhasAssistencias();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Associado", associado);
        frag.setArguments(bundle);

        return frag;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_minhas_assistencias, container, false);

        //Obtendo Argumentos
        Bundle args = getArguments();

        // The container's context is kept for the dialog, the layout manager and the adapter.
        _context = container.getContext();

        _associado = (ClasseAssociado) args.getSerializable("Associado");

        //Inicializando Globals
        globals = new Globals(getActivity());
        gson = new Gson();

        // The dialog stays up until retornoRepositorio dismisses it, so it keeps showing if no
        // reply arrives.
        progress = new ProgressDialog(_context);
        progress.setMessage("Carregando . . . ");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        // The reply arrives as an AssistenciaHistoricoEvento; it is received while registered,
        // from onCreate to onDestroy.
        AssociacaoRepositorio.AssociacaoRepositorio(_context).consultarAssistencia24h(globals.consultarCodigoAssociacaoPadrao(),_associado.getCpf());


        //Captando o RecyclerView
        _recyclerView = (RecyclerView) view.findViewById(R.id.recyclerListaAssistencia24h);

        //Definindo atributos para o recyclerView
        _recyclerView.setHasFixedSize(true);
        final LinearLayoutManager llm = new LinearLayoutManager(_context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        _recyclerView.setLayoutManager(llm);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Subscribe
    public void retornoRepositorio(AssistenciaHistoricoEvento assistenciaEvento){

        try {
            progress.dismiss();
            // A null mensagemErro means success; otherwise the message is shown in a toast.
            if (assistenciaEvento.mensagemErro == null){

                // The list sits under "ListaAssistencia24h" in the returned JSON object.
                JsonElement jsonElement = assistenciaEvento.retornoAssistencia24h.get("ListaAssistencia24h");
                // A JSON null or missing list parses to a null array, taken as an empty list.
                ClasseAssistencia24h assistencia24h[] = gson.fromJson(jsonElement,ClasseAssistencia24h[].class);
                // Arrays.asList gives a fixed-size list; an empty JSON array and a null array both
                // give size 0.
                _listaAssistencia24h = Arrays.asList(assistencia24h != null ? assistencia24h : new ClasseAssistencia24h[0]);

                // An empty list builds no adapter, so the RecyclerView stays blank.
                if (_listaAssistencia24h.size() == 0){

                }else {
                    montarLista();
                }

            }else Toast.makeText(getActivity().getBaseContext(),assistenciaEvento.mensagemErro,Toast.LENGTH_LONG).show();
        }catch (Exception e){
            // Any exception in parsing or display ends here with a generic message, including a
            // payload whose shape Gson cannot map.
            Toast.makeText(getActivity().getBaseContext(),"Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!",Toast.LENGTH_LONG).show();
        }
    }

    public void montarLista(){
        try {
            // Each reply builds a new adapter, which replaces any earlier one.
            adapterGridAssistencia24h adapterGrid = new adapterGridAssistencia24h(_context,_recyclerView,_listaAssistencia24h);
            _recyclerView.setAdapter(adapterGrid);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, before onCreateView sends the request, and unregistered in onDestroy,
        // so replies arriving while paused are still delivered.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops later replies from reaching a destroyed fragment.
        BusProvider.getInstance().unregister(this);
    }
}
