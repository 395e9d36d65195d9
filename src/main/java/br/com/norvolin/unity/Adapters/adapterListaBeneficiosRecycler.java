/*
 * Shows each ClasseBeneficio as a banner card from item_card_beneficio_banner. The ViewHolder
 * caches the image and title views once per inflated card, and onBindViewHolder refills them for
 * each position as cards are recycled. An image given as a Base64 string is decoded into a Bitmap,
 * and a null image falls back to the launcher icon. The item count is the current size of the list
 * passed in.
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

import br.com.norvolin.unity.ObjetoDominio.ClasseBeneficio;
import br.com.norvolin.unity.R;

import java.util.List;

public class adapterListaBeneficiosRecycler extends RecyclerView.Adapter<adapterListaBeneficiosRecycler.ViewHolder> {

    private List<ClasseBeneficio> _listaBeneficios;
    private Context _context;
    private RecyclerView _recycler;

    public adapterListaBeneficiosRecycler(List<ClasseBeneficio> lista, Context context, RecyclerView recyclerView){

        this._listaBeneficios = lista;
        this._context = context;
        this._recycler = recyclerView;

    }

    /**
     * Finds the two views once when a card is inflated, so rebinding a recycled card does not
     * search the view hierarchy again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgBeneficio;
        private TextView idBeneficioBanner;

        public ViewHolder(View itemView) {
            super(itemView);
            imgBeneficio = itemView.findViewById(R.id.imgBeneficioBanner);
            idBeneficioBanner = itemView.findViewById(R.id.idBeneficioBanner);
        }

    }

    @Override
    public adapterListaBeneficiosRecycler.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_beneficio_banner, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Any exception while binding is swallowed, for example a malformed Base64 string. Because
        // holders are reused, the card then keeps the image or title of the item it showed before.
        try {

            if (_listaBeneficios.get(position).getImagem()!=null) {

                byte[] decodedString = Base64.decode((String) _listaBeneficios.get(position).getImagem(), Base64.DEFAULT);
                Bitmap bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                holder.imgBeneficio.setImageBitmap(bm);

            }else{
                // The fallback is set explicitly because holders are recycled; without it a card
                // with no image would keep the previous item's bitmap.
                holder.imgBeneficio.setImageResource(R.drawable.ic_launcher);
            }

            holder.idBeneficioBanner.setText(_listaBeneficios.get(position).getTitulo());

        } catch (Exception ignored) {
        }

    }

    @Override
    public int getItemCount() {
        return _listaBeneficios.size();
    }

}
