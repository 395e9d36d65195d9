/*
 * Lists an associate's theft and robbery history. novaInstancia stores the associate in the
 * fragment arguments. onCreate registers the fragment on the Otto bus. onCreateView shows a
 * spinner and asks AssociacaoRepositorio for records by the default association code and the
 * associate's CPF. retornoRepositorio receives the FurtoRouboHistoricoEvento and parses its
 * ListaFurtoRoubo array with Gson into _listaFurtoRoubo. It then either fills the RecyclerView
 * through montarLista or shows the empty notice through mensagemVazio. onDestroy unregisters the
 * fragment.
 */
package br.com.norvolin.unity.FurtoRoubo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.Adapters.adapterGridFurtoRoubo;
import br.com.norvolin.unity.Evento.FurtoRouboHistoricoEvento;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.unity.ObjetoDominio.ClasseFurtoRoubo;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.unity.Util.BusProvider;
import br.com.norvolin.unity.Util.Globals;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

public class fragmentHistoricoFurtoRoubo extends Fragment {

    TextView txtAviso;

    RecyclerView _recyclerView;
    ClasseAssociado _associado;
    Gson gson;
    List<ClasseFurtoRoubo> _listaFurtoRoubo;
    boolean _visivel = false;
    Globals globals;
    ProgressDialog progress;
    Context _context;

    /**
     * The associate is stored under the key "Associado", which onCreateView reads back, so the
     * argument survives the fragment being recreated.
     */
    public static fragmentHistoricoFurtoRoubo novaInstancia(ClasseAssociado associado) {

        fragmentHistoricoFurtoRoubo frag = new fragmentHistoricoFurtoRoubo();

        Bundle bundle = new Bundle();
        bundle.putSerializable("Associado", associado);

        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historico_furto_roubo, container, false);

        txtAviso = (TextView) view.findViewById(R.id.txtAviso);

        Bundle b = getArguments();
        _context = container.getContext();
        _associado = (ClasseAssociado) b.getSerializable("Associado");

        globals = new Globals(getActivity());

        gson = new Gson();


        progress = new ProgressDialog(_context);
        progress.setMessage("Carregando . . . ");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner stays up until retornoRepositorio dismisses it; the fragment is registered
        // on the bus from onCreate, before this request, until onDestroy.
        progress.show();
        AssociacaoRepositorio repositorio = new AssociacaoRepositorio(_context);
        // The lookup is keyed by the default association code from Globals and the associate's
        // CPF; the result is handled by retornoRepositorio, not returned here.
        repositorio.consultarFurtoRoubo(globals.consultarCodigoAssociacaoPadrao(), _associado.getCpf());

        _recyclerView = (RecyclerView) view.findViewById(R.id.recyclerListaFurtoRoubo);
        // A fixed size lets RecyclerView skip remeasuring itself when its contents change.
        _recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(_context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        _recyclerView.setLayoutManager(llm);

        return view;

    }

    /**
     * Delivered between onCreate and onDestroy, while registered on the bus.
     */
    @Subscribe
    public void retornoRepositorio(FurtoRouboHistoricoEvento furtoRouboEvento) {
        // Any exception here, such as Gson failing because ListaFurtoRoubo is not an array, ends
        // in the generic failure toast, and the list is left untouched.
        try {
            progress.dismiss();
            // A null mensagemErro marks success; otherwise the message is shown in a long toast
            // and the list keeps its previous state.
            if (furtoRouboEvento.mensagemErro == null) {

                JsonElement jsonElement = furtoRouboEvento.retornoFurtoRoubo.get("ListaFurtoRoubo");
                // A missing key or a JSON null parses to a null array, taken as an empty list.
                ClasseFurtoRoubo[] lista = gson.fromJson(jsonElement, ClasseFurtoRoubo[].class);
                // Arrays.asList gives a fixed-size list backed by the array, which the adapter
                // receives as is.
                _listaFurtoRoubo = Arrays.asList(lista != null ? lista : new ClasseFurtoRoubo[0]);

                // A JSON null, a missing key or an empty array all lead to the empty-state message.
                if (_listaFurtoRoubo.size() == 0) {
                    Toast.makeText(getActivity().getBaseContext(), "Nenhum histórico encontrado!", Toast.LENGTH_SHORT).show();
                    mensagemVazio();
                } else {
                    montarLista();
                }
            } else {
                Toast.makeText(getActivity().getBaseContext(), furtoRouboEvento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity().getBaseContext(),
                    "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new adapter over _listaFurtoRoubo on each call and hides the empty notice first.
     */
    public void montarLista() {
        txtAviso.setVisibility(View.GONE);
        try {
            adapterGridFurtoRoubo adapterGrid = new adapterGridFurtoRoubo(_context, _recyclerView, _listaFurtoRoubo);

            _recyclerView.setAdapter(adapterGrid);
        } catch (Exception e) {
            // A failure while building the adapter is only logged, so the notice stays hidden and
            // the list shows nothing.
            e.printStackTrace();
        }
    }

    public void mensagemVazio() {
        // Only reveals the notice; an adapter set earlier stays on the RecyclerView.
        txtAviso.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before onCreateView sends the request and kept until onDestroy, so a reply
        // that arrives while the fragment is paused is still delivered.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy; replies arriving later are no longer delivered to
        // this fragment.
        BusProvider.getInstance().unregister(this);
    }

}
