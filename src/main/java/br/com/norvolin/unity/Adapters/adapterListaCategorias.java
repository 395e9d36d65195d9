/*
 * Lists benefit categories, each row in lista_categorias showing a category name and how many
 * benefits it holds. The adapter reads the caller's list in place, and position is both the index
 * and the id.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.norvolin.unity.ObjetoDominio.ClasseCategoriaBeneficio;
import br.com.norvolin.unity.R;

import java.util.List;

public class adapterListaCategorias extends BaseAdapter {

    Context _context;
    LayoutInflater layoutInflater;
    List<ClasseCategoriaBeneficio> _listaCategorias;

    public adapterListaCategorias(Context context,List<ClasseCategoriaBeneficio> arrayLista){
        this._context = context;
        this._listaCategorias = arrayLista;
    }

    @Override
    public int getCount() {
        return _listaCategorias.size();
    }

    @Override
    public Object getItem(int position) {
        return _listaCategorias.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try{

            layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.lista_categorias,parent,false);

            TextView labelCategoria = (TextView) view.findViewById(R.id.labelCategoria);
            TextView contadorItens = (TextView) view.findViewById(R.id.quantidadeBeneficios);

            labelCategoria.setText(_listaCategorias.get(position).getCategoria());
            // String.valueOf turns the count into text whatever its numeric type. An int passed
            // straight to setText would be taken as a string resource id.
            contadorItens.setText(String.valueOf(_listaCategorias.get(position).getQtdBeneficios()));

            return view;

        }catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }
}
