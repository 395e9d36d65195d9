/*
 * Shows a list of ClasseFilial entries, handed in through fragment arguments, as a vertical
 * RecyclerView. novaInstancia stores the list in a Bundle under "listaOndeEstamos", and
 * onCreateView reads it back from that key. onCreateView then gives the list to an
 * adapterOndeEstamosLista together with the hosting activity and the RecyclerView. AtualizarMapa,
 * the Localizacao listener callback, only asks the adapter to redraw the same list.
 */
package br.com.norvolin.unity.OndeEstamos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.norvolin.unity.Adapters.adapterOndeEstamosLista;
import br.com.norvolin.unity.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.unity.ObjetoDominio.ClasseFilial;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Localizacao;

import java.io.Serializable;
import java.util.List;

public class fragmentOndeEstamosLista extends Fragment implements Localizacao.LocalicacaoListiner {

    RecyclerView recyclerView;
    adapterOndeEstamosLista adapterOndeEstamos;

    List<ClasseFilial> _listaOndeEstamos;

    public static fragmentOndeEstamosLista novaInstancia(List<ClasseFilial> listaOndeEstamos) {
        fragmentOndeEstamosLista frag = new fragmentOndeEstamosLista();
        Bundle bundle = new Bundle();
        // The cast requires the passed List implementation to be Serializable; any other list type
        // makes this line throw a ClassCastException.
        bundle.putSerializable("listaOndeEstamos", (Serializable) listaOndeEstamos);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onde_estamos_lista, container, false);

        // Reads the key written by novaInstancia, so the fragment has to be created through that
        // factory for getArguments() to hold the list.
        _listaOndeEstamos = (List<ClasseFilial>) getArguments().getSerializable("listaOndeEstamos");

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerListaOndeEstamos);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(container.getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // The adapter receives the RecyclerView as well as the data and the activity.
        adapterOndeEstamos = new adapterOndeEstamosLista(_listaOndeEstamos, getActivity(), recyclerView);
        recyclerView.setAdapter(adapterOndeEstamos);
        adapterOndeEstamos.notifyDataSetChanged();

        return view;
    }

    @Override
    public void AtualizarMapa(ClasseEndereco end) {
        // Relies on onCreateView having run first, because that is where adapterOndeEstamos is
        // assigned.
        adapterOndeEstamos.notifyDataSetChanged();
    }
}
