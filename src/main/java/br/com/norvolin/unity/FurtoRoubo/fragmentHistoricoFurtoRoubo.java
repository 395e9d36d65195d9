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
     * Passes the member through the arguments Bundle so it survives fragment recreation;
     * ClasseAssociado must be Serializable.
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
        // Relies on a non-null container, so the fragment must be attached inside a parent view
        // such as the pager.
        _context = container.getContext();
        _associado = (ClasseAssociado) b.getSerializable("Associado");

        globals = new Globals(getActivity());

        gson = new Gson();


        progress = new ProgressDialog(_context);
        progress.setMessage("Carregando . . . ");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner stays up until retornoRepositorio dismisses it, so the result event must
        // arrive while the fragment is registered on the bus.
        progress.show();
        AssociacaoRepositorio repositorio = new AssociacaoRepositorio(_context);
        // The result comes back asynchronously as a FurtoRouboHistoricoEvento on the bus, not as a
        // return value.
        repositorio.consultarFurtoRoubo(globals.consultarCodigoAssociacaoPadrao(), _associado.getCpf());

        _recyclerView = (RecyclerView) view.findViewById(R.id.recyclerListaFurtoRoubo);
        _recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(_context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        _recyclerView.setLayoutManager(llm);

        return view;

    }

    /**
     * Delivered only between onResume and onPause, while registered on the bus.
     */
    @Subscribe
    public void retornoRepositorio(FurtoRouboHistoricoEvento furtoRouboEvento) {
        try {
            progress.dismiss();
            if (furtoRouboEvento.mensagemErro == null) {

                JsonElement jsonElement = furtoRouboEvento.retornoFurtoRoubo.get("ListaFurtoRoubo");
                // Parsing runs before the null check below; a missing "ListaFurtoRoubo" key makes
                // jsonElement null, and the catch block then shows the generic failure toast.
                _listaFurtoRoubo = Arrays.asList(gson.fromJson(jsonElement, ClasseFurtoRoubo[].class));

                // A JSON null or an empty array both lead to the empty-state message.
                if (jsonElement.isJsonNull() || _listaFurtoRoubo.size() == 0) {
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

    public void montarLista() {
        txtAviso.setVisibility(View.GONE);
        try {
            adapterGridFurtoRoubo adapterGridFurtoRoubo1 = new adapterGridFurtoRoubo(_context, _recyclerView, _listaFurtoRoubo);

            _recyclerView.setAdapter(adapterGridFurtoRoubo1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void mensagemVazio() {
        txtAviso.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with onPause so the bus never holds a paused fragment.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

}
