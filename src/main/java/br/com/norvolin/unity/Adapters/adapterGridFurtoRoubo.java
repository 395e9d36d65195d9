/*
 * Feeds a RecyclerView with theft and robbery history cards, each showing the opening date,
 * status, occurrence type and associated vehicle plate. onCreateViewHolder inflates
 * item_card_historico_furtoroubo, and ViewHolder looks up the four text views once.
 * onBindViewHolder copies the fields of the entry at the given position into them. The list is
 * held by reference, so getItemCount follows its current size.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.ObjetoDominio.ClasseFurtoRoubo;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.FormataData;

import java.util.List;

public class adapterGridFurtoRoubo extends RecyclerView.Adapter<adapterGridFurtoRoubo.ViewHolder> {

    Context _context;
    RecyclerView _recycle;
    List<ClasseFurtoRoubo> _minhaLista;

    public adapterGridFurtoRoubo(Context context, RecyclerView recyclerView, List<ClasseFurtoRoubo> lista) {
        _context = context;
        _recycle = recyclerView;
        _minhaLista = lista;
    }


    @Override
    public adapterGridFurtoRoubo.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_historico_furtoroubo, viewGroup, false);
        return new adapterGridFurtoRoubo.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A failure on any field skips the remaining assignments and shows a toast, so a recycled
        // card can show a mix of new and old values.
        try {
            viewHolder.txtData.setText(FormataData.formataData(_minhaLista.get(position).getDataAbertura()));
            viewHolder.txtStatus.setText(_minhaLista.get(position).getStatus());
            viewHolder.txtTipo.setText(_minhaLista.get(position).getTipoOcorrencia());
            viewHolder.txtVeiculo.setText(_minhaLista.get(position).getPlacaVeiculoAssociado());

        } catch (Exception err) {
            Toast.makeText(_context, "Ocorreu uma falha ao carregar lista.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        return _minhaLista.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtData;
        private final TextView txtStatus;
        private final TextView txtTipo;
        private final TextView txtVeiculo;

        public ViewHolder(View view) {
            super(view);

            // The date and status views use the same ids as the assistance card,
            // txtDataAssistencia and txtStatusAssistencia, so the furtoroubo layout must declare
            // views with those ids.
            txtData = (TextView) view.findViewById(R.id.txtDataAssistencia);
            txtStatus = (TextView) view.findViewById(R.id.txtStatusAssistencia);
            txtTipo = (TextView) view.findViewById(R.id.txtTipoOcorrencia);
            txtVeiculo = (TextView) view.findViewById(R.id.txtVeiculoAssociado);

        }

    }

}
