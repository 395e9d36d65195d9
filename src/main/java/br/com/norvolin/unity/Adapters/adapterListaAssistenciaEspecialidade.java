/*
 * Supplies spinner or list rows for assistance specialties, writing each item's specialty
 * description into txtItem of spinner_listasimples. Positions serve as item ids, and getItem
 * returns the list entry itself.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.norvolin.unity.ObjetoDominio.ClasseEspecialidadeAssistencia;
import br.com.norvolin.unity.R;

import java.util.List;

public class adapterListaAssistenciaEspecialidade extends BaseAdapter {

    Context _context;
    List<ClasseEspecialidadeAssistencia> _minhaLista;
    LayoutInflater layoutInflater;


    public adapterListaAssistenciaEspecialidade(Context _context, List<ClasseEspecialidadeAssistencia>  meuObjetoLista) {
        this._context = _context;
        this._minhaLista = meuObjetoLista;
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

        // A new row is inflated on every call from an inflater fetched through the context, and
        // convertView is ignored.
        layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.spinner_listasimples, parent, false);

        try {

            TextView txtItem = (TextView) v.findViewById(R.id.txtItem);

            ClasseEspecialidadeAssistencia element = _minhaLista.get(position);

            // If the entry is null or its description getter throws, the exception is printed and
            // the row is returned without text.
            txtItem.setText(element.getDescricaoEspecialidade());

        } catch (Exception err) {
            err.printStackTrace();
        }

        return v;

    }

}
