/*
 * Feeds a RecyclerView with claim cards showing a date, a description and optional before and
 * after photos. onCreateViewHolder inflates item_card_oficinas_fotos, and ViewHolder looks up the
 * two text views and two image views once. onBindViewHolder fills them from the list entry at the
 * given position. Photos arrive as Base64 text and are decoded into bitmaps again on every bind.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.ObjetoDominio.ClasseOficinasFotos;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.FormataData;

import java.util.List;

public class adapterGridOficinasFotosSinistro extends RecyclerView.Adapter<adapterGridOficinasFotosSinistro.ViewHolder> {

    Context _context;
    RecyclerView _recycle;
    List<ClasseOficinasFotos> _minhaLista;

    public adapterGridOficinasFotosSinistro(Context context, RecyclerView recyclerView, List<ClasseOficinasFotos> lista) {
        _context = context;
        _recycle = recyclerView;
        _minhaLista = lista;
    }


    @Override
    public adapterGridOficinasFotosSinistro.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_oficinas_fotos, viewGroup, false);
        return new adapterGridOficinasFotosSinistro.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        try {
            // The labels are added here in code, so a date appears as "Data: " followed by the
            // formatted value, and a description as "Descrição: " followed by the text.
            viewHolder.txtDataSinistro.setText("Data: " + FormataData.formataData(_minhaLista.get(position).getDataSinistro()));
            viewHolder.txtDescricaoSinistro.setText("Descrição: " + _minhaLista.get(position).getDescricao());

            // Each photo is shown only when present. A null photo hides its ImageView with GONE,
            // which also removes any picture left on a recycled card and gives its space back to
            // the layout.
            if (_minhaLista.get(position).getFotoAntes() != null){
                // Decoding uses Base64.DEFAULT. Text that is not valid Base64 throws
                // IllegalArgumentException into the catch below. Valid Base64 that is not an image
                // makes decodeByteArray return null, so the view is cleared but stays visible.
                byte[] decodedString = Base64.decode((String) _minhaLista.get(position).getFotoAntes(), Base64.DEFAULT);
                Bitmap bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                viewHolder.imagemAntes.setImageBitmap(bm);
                viewHolder.imagemAntes.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imagemAntes.setVisibility(View.GONE);
            }

            if (_minhaLista.get(position).getFotoDepois() != null){
                byte[] decodedString = Base64.decode((String) _minhaLista.get(position).getFotoDepois(), Base64.DEFAULT);
                Bitmap bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                viewHolder.imagemDepois.setImageBitmap(bm);
                viewHolder.imagemDepois.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imagemDepois.setVisibility(View.GONE);
            }

        } catch (Exception err) {
            // Any failure ends the bind with a toast, and the views not yet reached, such as the
            // after photo, keep whatever the recycled card held.
            Toast.makeText(_context, "Ocorreu uma falha ao carregar lista.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return _minhaLista.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtDataSinistro;
        private final TextView txtDescricaoSinistro;
        private final ImageView imagemAntes;
        private final ImageView imagemDepois;

        public ViewHolder(View view) {
            super(view);

            txtDataSinistro = (TextView) view.findViewById(R.id.txtDataSinistro);
            txtDescricaoSinistro = (TextView) view.findViewById(R.id.txtDescricaoSinistro);
            imagemAntes = (ImageView) view.findViewById(R.id.imagemAntes);
            imagemDepois = (ImageView) view.findViewById(R.id.imagemDepois);
        }

    }
}
