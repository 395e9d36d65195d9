/*
 * Shows each ClasseVeiculo as a card from item_card_veiculos with model, plate, model year,
 * chassis and status. The ViewHolder caches the five text views once per inflated card, and
 * onBindViewHolder fills them and colors the status for each position as cards are recycled. The
 * item count is the current size of the list passed in.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.norvolin.unity.ObjetoDominio.ClasseVeiculo;
import br.com.norvolin.unity.R;

import java.util.List;

public class adapterListaVeiculosRecycler extends RecyclerView.Adapter<adapterListaVeiculosRecycler.ViewHolder> {

    private List<ClasseVeiculo> _listaVeiculos;
    private Context _context;
    private RecyclerView _recycler;

    public adapterListaVeiculosRecycler(List<ClasseVeiculo> lista, Context context, RecyclerView recyclerView){

        this._listaVeiculos = lista;
        this._context = context;
        this._recycler = recyclerView;

    }

    /**
     * Looks up the five text views once per inflated card, so binding a recycled card only sets
     * text and color.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtVeiculoAssociado;
        private TextView txtPlacaVeiculoAssociado;
        private TextView txtAnoModeloVeiculo;
        private TextView txtChassi;
        private TextView txtSituacao;

        public ViewHolder(View itemView) {

            super(itemView);

            txtVeiculoAssociado = itemView.findViewById(R.id.txtVeiculoAssociado);
            txtPlacaVeiculoAssociado = itemView.findViewById(R.id.txtPlacaVeiculoAssociado);
            txtAnoModeloVeiculo = itemView.findViewById(R.id.txtAnoVeiculoAssociado);
            txtChassi = itemView.findViewById(R.id.txtChassiVeiculoAssociado);
            txtSituacao = itemView.findViewById(R.id.txtSituacaoVeiculoAssociado);

        }

    }

    @Override
    public adapterListaVeiculosRecycler.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_veiculos, parent, false);
        return new adapterListaVeiculosRecycler.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Any exception during binding is swallowed. A recycled card may then keep some fields
        // from the vehicle it showed before.
        try {

            holder.txtVeiculoAssociado.setText(_listaVeiculos.get(position).getModelo());
            holder.txtPlacaVeiculoAssociado.setText(_listaVeiculos.get(position).getPlaca());
            holder.txtAnoModeloVeiculo.setText(_listaVeiculos.get(position).getAno_modelo());
            holder.txtChassi.setText(_listaVeiculos.get(position).getChassi());

            // The status is read once and used for both the label and its color.
            String situacao = _listaVeiculos.get(position).getSituacao();

            holder.txtSituacao.setText(situacao);

            // Exact matches only: "ATIVO" is shown in green, "INADIMPLENTE" in yellow, and every
            // other value, including null or lower case, in red. Each branch sets a color, so a
            // recycled card never keeps the color of an earlier vehicle.
            if (TextUtils.equals(situacao, "ATIVO")) {
                holder.txtSituacao.setTextColor(Color.GREEN);
            } else if (TextUtils.equals(situacao, "INADIMPLENTE")) {
                holder.txtSituacao.setTextColor(Color.YELLOW);
            } else {
                holder.txtSituacao.setTextColor(Color.RED);
            }

        } catch (Exception ignored) {
        }

    }

    @Override
    public int getItemCount() {
        return _listaVeiculos.size();
    }

}
