/*
 * Shows a plain list of strings, one per row, in spinner_listasimples. The adapter reads the
 * caller's list in place and uses position as the id.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.norvolin.unity.R;

import java.util.List;

public class adapterListaSimples extends BaseAdapter {

    LayoutInflater layoutInflater;
    Context _context;
    List<String> _minhaLista;

    public adapterListaSimples(Context context, List<String> lista) {

        this._context = context;
        this._minhaLista = lista;

    }

    @Override
    public int getCount() {
        return this._minhaLista.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position does not throw here: the caught exception object is returned as
        // the item. For example, with 3 strings getItem(5) returns an IndexOutOfBoundsException,
        // so callers should check the type before casting.
        Object item;
        try {
            item = this._minhaLista.get(position);
        } catch (Exception e) {
            item = e;
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        layoutInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.spinner_listasimples, parent, false);

        try {
            TextView txtItem = (TextView) layout.findViewById(R.id.txtItem);
            // A null entry makes toString() throw; the catch prints it and the row is returned
            // without text.
            txtItem.setText(this._minhaLista.get(position).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }
}
