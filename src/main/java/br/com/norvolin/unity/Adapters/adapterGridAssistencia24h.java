/*
 * Feeds a RecyclerView with 24-hour assistance history cards. onCreateViewHolder inflates
 * item_card_historico_assistencia24h, and ViewHolder looks up its date and status text views once
 * per card. onBindViewHolder then fills those views from the list entry at the given position. The
 * list passed to the constructor is kept by reference, so getItemCount and every bind read
 * whatever it currently holds.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.ObjetoDominio.ClasseAssistencia24h;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.FormataData;

import java.util.List;

public class adapterGridAssistencia24h extends RecyclerView.Adapter<adapterGridAssistencia24h.ViewHolder> {

    Context _context;
    RecyclerView _recycle;
    List<ClasseAssistencia24h> _minhaLista;

    public adapterGridAssistencia24h(Context context, RecyclerView recyclerView, List<ClasseAssistencia24h> lista) {
        _context = context;
        _recycle = recyclerView;
        _minhaLista = lista;
    }


    @Override
    public adapterGridAssistencia24h.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_historico_assistencia24h, viewGroup, false);
        return new adapterGridAssistencia24h.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Any exception while binding, such as one from the date formatting, only shows a short
        // toast. Views set before the failure keep their new text, and the rest keep what the
        // recycled card showed before.
        try {
            viewHolder.txtData.setText(FormataData.formataData(_minhaLista.get(position).getDataAbertura()));
            viewHolder.txtStatus.setText(_minhaLista.get(position).getStatus());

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

        public ViewHolder(View view) {
            super(view);

            txtData = (TextView) view.findViewById(R.id.txtDataAssistencia);
            txtStatus = (TextView) view.findViewById(R.id.txtStatusAssistencia);

        }

    }

}
