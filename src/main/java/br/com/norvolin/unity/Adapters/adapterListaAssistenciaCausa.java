/*
 * Supplies spinner or list rows for assistance causes, writing each item's description into the
 * txtItem view of spinner_listasimples. getItem returns the list entry itself, and getItemId uses
 * the position as the id.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.norvolin.unity.ObjetoDominio.ClasseCausaAssistencia;
import br.com.norvolin.unity.R;

import java.util.List;

public class adapterListaAssistenciaCausa extends BaseAdapter {

    Context _context;
    List<ClasseCausaAssistencia> _minhaLista;
    LayoutInflater layoutInflater;
    String _nomeCampo;

    public adapterListaAssistenciaCausa(Context _context, List<ClasseCausaAssistencia>  meuObjetoLista, String NomeCampo) {
        this._context = _context;
        this._minhaLista = meuObjetoLista;
        this._nomeCampo = NomeCampo;
    }


    @Override
    public int getCount() {
        return _minhaLista.size();
    }


    @Override
    public Object getItem(int position) {
        return _minhaLista.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call fetches the inflater from the context and inflates a new row, so convertView
        // is not reused and every row is built fresh.
        layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.spinner_listasimples, parent, false);

        try {

            TextView txtItem = (TextView) v.findViewById(R.id.txtItem);

            ClasseCausaAssistencia element = _minhaLista.get(position);

            txtItem.setText(element.getDescricao());

        } catch (Exception err) {
            // A failure while filling the row is only printed. The row is still returned, with
            // empty or layout-default text.
            err.printStackTrace();
        }

        return v;

    }

}
