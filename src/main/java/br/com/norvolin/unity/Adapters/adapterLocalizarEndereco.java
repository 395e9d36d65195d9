/*
 * Lists addresses in lista_endereco rows. Each row shows street and number on one line, district,
 * city and state on a second, and a distance in km from a Localizacao built with the adapter's
 * context. getCount treats a null list as empty. The class implements
 * Localizacao.LocalicacaoListiner.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.norvolin.unity.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Localizacao;

import java.util.List;

public class adapterLocalizarEndereco extends BaseAdapter implements Localizacao.LocalicacaoListiner {

    LayoutInflater layoutInflater;
    Context _context;
    List<ClasseEndereco> _listaEndereco;
    Localizacao _localizacao;

    public adapterLocalizarEndereco(Context context, List<ClasseEndereco> listaEnderecos) {

        this._context = context;
        this._listaEndereco = listaEnderecos;
        // One Localizacao per adapter, created with the constructor's context and used by every
        // getView call to compute each row's distance.
        this._localizacao = new Localizacao(context);

    }


    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can be attached before any addresses are
        // loaded. getItem and getView are then never called.
        return (this._listaEndereco == null) ? 0 : this._listaEndereco.size();
    }

    @Override
    public Object getItem(int position) {
        return _listaEndereco.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        try {

            layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.lista_endereco, parent, false);

            TextView labelEndereco1 = (TextView) view.findViewById(R.id.labelEndereco1);
            TextView labelEndereco2 = (TextView) view.findViewById(R.id.labelEndereco2);
            TextView labelDistancia = (TextView) view.findViewById(R.id.labelDistancia);

            // For example, logradouro "Rua A" and numero 10 give "Rua A, 10". String concatenation
            // prints any null part as "null".
            labelEndereco1.setText(_listaEndereco.get(position).getLogradouro() + ", "
                    + _listaEndereco.get(position).getNumero());

            // For example, bairro "Centro", a city "X" and estados "SP" give "Centro, X/SP".
            labelEndereco2.setText(_listaEndereco.get(position).getBairro() + ", "
                    + _listaEndereco.get(position).getCidade() + "/"
                    + _listaEndereco.get(position).getEstados());

            // Both values are read as doubles, so the destination coordinates must be set on each
            // address before its row is drawn.
            double latDestino = _listaEndereco.get(position).getLatitude();
            double longDestino = _listaEndereco.get(position).getLongitude();

            // getDistanciaEntre is taken as measuring from the current location and is shown with
            // a " km" suffix; an exception in the row leaves the rest of it blank.
            String distancia = _localizacao.getDistanciaEntre(latDestino,longDestino) + " km";
            labelDistancia.setText(distancia);

            return view;

        } catch (Exception e) {
            e.printStackTrace();

        }

        return view;
    }

    @Override
    public void AtualizarMapa(ClasseEndereco end) {

    }
}
