/*
 * Renders invoice rows from lista_faturas. Each ClasseFaturas shows its status text, a
 * traffic-light icon and text color chosen from that status, its due date formatted by
 * FormataData.formataData, and its plates. The adapter reads the caller's list in place and uses
 * position as the id. Any failure while building a row yields null instead of a view.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.norvolin.unity.ObjetoDominio.ClasseFaturas;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.FormataData;

import java.util.List;

public class adapterListaFaturas extends BaseAdapter {

    LayoutInflater layoutInflater;
    Context _context;
    List<ClasseFaturas> _listaFaturas;

    public adapterListaFaturas(Context context, List<ClasseFaturas> arrayLista) {
        this._context = context;
        this._listaFaturas = arrayLista;
    }

    @Override
    public int getCount() {
        return _listaFaturas.size();
    }

    @Override
    public Object getItem(int position) {
        return _listaFaturas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {

            layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.lista_faturas, parent, false);

            TextView txtStatus = (TextView) view.findViewById(R.id.txtStatusFatura);
            TextView txtDataVencimento = view.findViewById(R.id.txtDataVencimento);
            TextView txtPlacas = (TextView) view.findViewById(R.id.txtPlacas);
            ImageView imagemStatusFatura = (ImageView) view.findViewById(R.id.imagemStatusFatura);

            txtStatus.setText(_listaFaturas.get(position).getDescricao_situacao());

            // Only exact matches count, and TextUtils.equals accepts null. For example, "ABERTO"
            // gives a red icon and red text, "BAIXADO" gives green, and anything else, including
            // "aberto" or null, gives orange.
            if (TextUtils.equals(_listaFaturas.get(position).getDescricao_situacao(), "ABERTO")){
                imagemStatusFatura.setImageResource(R.drawable.icone_sinal_vermelho);
                txtStatus.setTextColor(Color.RED);
            }else if (TextUtils.equals(_listaFaturas.get(position).getDescricao_situacao(),"BAIXADO")) {
                imagemStatusFatura.setImageResource(R.drawable.icone_sinal_verde);
                txtStatus.setTextColor(Color.GREEN);
            }else{
                imagemStatusFatura.setImageResource(R.drawable.icone_sinal_laranja);
                // The single-argument Resources.getColor resolves R.color.orange without a theme.
                txtStatus.setTextColor(_context.getResources().getColor(R.color.orange));
            }

            // The raw due date from the invoice goes to FormataData.formataData, and its result is
            // displayed as returned.
            txtDataVencimento.setText(FormataData.formataData(_listaFaturas.get(position).getData_vencimento()));

            txtPlacas.setText(_listaFaturas.get(position).getPlacas());

            return view;

        } catch (Exception e) {
            e.printStackTrace();
            try {
                return null;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return null;
    }
}
