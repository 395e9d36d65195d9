/*
 * Shows ClasseServicosAssistencia items in a list or spinner, one row per item from
 * spinner_listasimples, with the row text taken from getDescricao(). The adapter reads the
 * caller's list in place, so changes to that list appear on the next redraw. Position is used both
 * as the list index and as the item id.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.norvolin.unity.ObjetoDominio.ClasseServicosAssistencia;
import br.com.norvolin.unity.R;

import java.util.List;

public class adapterListaAssistenciaServico extends BaseAdapter {

    LayoutInflater layoutInflater;
    Context _context;
    List<ClasseServicosAssistencia> _minhaLista;
    String _nomeCampo;

    public adapterListaAssistenciaServico(Context context, List<ClasseServicosAssistencia> lista,
                                           String NomeCampo) {

        this._context = context;
        this._minhaLista = lista;
        this._nomeCampo = NomeCampo;

    }

    @Override
    public int getCount() {
        return this._minhaLista.size();
    }

    @Override
    public Object getItem(int position) {
        return this._minhaLista.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // On each call the inflater is fetched from the context given to the constructor, and a
        // new row is inflated. Passing parent with false gives the row its layout params without
        // attaching it.
        layoutInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.spinner_listasimples, parent, false);


        // If the view lookup or the item access throws, the trace is printed and the inflated row
        // is returned with no text, so the list keeps drawing.
        try {
            TextView txtItem = (TextView) layout.findViewById(R.id.txtItem);

            ClasseServicosAssistencia element = _minhaLista.get(position);
            txtItem.setText(element.getDescricao());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return layout;

    }

}
