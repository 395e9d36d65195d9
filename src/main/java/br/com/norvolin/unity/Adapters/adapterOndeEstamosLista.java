/*
 * Feeds a RecyclerView of branch cards built from a ClasseFilial list: onCreateViewHolder inflates
 * item_card_onde_estamos into a ViewHolder, and onBindViewHolder fills in the name, the address
 * and a distance from the device to the entry's coordinates, then wires a tap that opens
 * OndeEstamosDetalheActivity with that entry. One Localizacao, built in the constructor, serves
 * every binding. The list is read in place at each bind and count, so it must not change without
 * notifying the adapter.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.norvolin.unity.ObjetoDominio.ClasseFilial;
import br.com.norvolin.unity.OndeEstamos.OndeEstamosDetalheActivity;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Localizacao;

import java.util.List;

public class adapterOndeEstamosLista extends RecyclerView.Adapter<adapterOndeEstamosLista.ViewHolder>{

    List<ClasseFilial> _listaOndeEstamos;
    Context _context;



    RecyclerView _recycler;
    Localizacao localizacao;

    public adapterOndeEstamosLista(List<ClasseFilial> lista, Context context, RecyclerView recyclerView){
        _listaOndeEstamos = lista;
        _context = context;
        _recycler = recyclerView;

        // Shared by all rows; each bind asks it for a distance and then calls stopGPS on it.
        localizacao = new Localizacao(context);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_onde_estamos,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {

            holder.txtNomeFilial.setText(_listaOndeEstamos.get(position).getNome());
            holder.txtEnderecoFilial.setText(_listaOndeEstamos.get(position).getEndereco());

            double latDestino = _listaOndeEstamos.get(position).getLatitude();
            double longDestino = _listaOndeEstamos.get(position).getLongitude();

            // The distance from Localizacao is shown with " km" appended, so a result of 3.2 reads
            // "3.2 km".
            String distancia = localizacao.getDistanciaEntre(latDestino,longDestino)+" km";
            holder.txtDistancia.setText(distancia);
            localizacao.stopGPS();
            holder.linhaItemOndeEstamos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The position captured at bind time picks the entry sent under the
                    // "OndeEstamos" key.
                    Intent Detalhes = new Intent(_context, OndeEstamosDetalheActivity.class);
                    Detalhes.putExtra("OndeEstamos",_listaOndeEstamos.get(position));
                    _context.startActivity(Detalhes);
                }
            });
        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        return _listaOndeEstamos.size();
    }


    /**
     * Looks up the four card views once per inflated item, so binding only sets text and a
     * listener.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtNomeFilial;
        TextView txtEnderecoFilial;
        TextView txtDistancia;
        LinearLayout linhaItemOndeEstamos;

        public ViewHolder(View itemView) {
            super(itemView);
            txtNomeFilial = (TextView) itemView.findViewById(R.id.txtNomeFilial);
            txtEnderecoFilial = (TextView) itemView.findViewById(R.id.txtEnderecoFilial);
            txtDistancia = (TextView) itemView.findViewById(R.id.txtDistancia);
            linhaItemOndeEstamos = (LinearLayout) itemView.findViewById(R.id.linhaItemOndeEstamos);
        }
    }

}
