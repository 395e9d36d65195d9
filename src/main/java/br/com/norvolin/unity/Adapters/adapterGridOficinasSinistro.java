/*
 * Feeds a RecyclerView with workshop cards, each showing a name, an optional photo, a five-star
 * rating and the distance from the device. The hosting context must implement OficinasListiner,
 * which receives star taps with the star count and the workshop. A tap on the card row opens
 * OficinasDetalhesActivity with the workshop as the "oficina" extra. Distances come from one
 * Localizacao helper, built in the constructor and shared by every bind.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.ObjetoDominio.ClasseOficinas;
import br.com.norvolin.unity.Oficinas.OficinasDetalhesActivity;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Util.Localizacao;

import java.util.List;

public class adapterGridOficinasSinistro extends RecyclerView.Adapter<adapterGridOficinasSinistro.ViewHolder> {

    Context _context;
    RecyclerView _recycle;
    List<ClasseOficinas> _minhaLista;
    String _cpfAssociado;
    Localizacao _localizacao;
    OficinasListiner oficinaListiner;

    /**
     * Callback the hosting context receives when the user taps a star. The int is 1 to 5, matching
     * the button that was tapped.
     */
    public interface OficinasListiner {
        void avaliarOficinaComEstrelas(int estrelas, ClasseOficinas oficina);
    }

    public adapterGridOficinasSinistro(Context context, RecyclerView recyclerView, List<ClasseOficinas> lista, String cpfAssociado) {
        _context = context;
        _recycle = recyclerView;
        _minhaLista = lista;
        _cpfAssociado = cpfAssociado;
        _localizacao = new Localizacao(context);
        // The cast makes implementing OficinasListiner a precondition: a context without it throws
        // ClassCastException here, as soon as the adapter is created.
        oficinaListiner = (OficinasListiner) context;
    }


    @Override
    public adapterGridOficinasSinistro.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_oficinas, viewGroup, false);
        return new adapterGridOficinasSinistro.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        try {
            // A name may contain the two characters backslash and n, which are replaced with the
            // system line separator. For example, a name stored as Oficina\nCentro shows on two
            // lines.
            String textoFormatado = _minhaLista.get(position).getNome().replace("\\n", System.getProperty("line.separator"));

            viewHolder.txtTituloOficina.setText(textoFormatado);
            // A missing photo is hidden with GONE. Otherwise the Base64 text is decoded into a
            // bitmap, and invalid Base64 throws into the catch.
            if (_minhaLista.get(position).getFoto() != null) {
                byte[] decodedString = Base64.decode((String) _minhaLista.get(position).getFoto(), Base64.DEFAULT);
                Bitmap bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                viewHolder.imagemOficina.setImageBitmap(bm);
                viewHolder.imagemOficina.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imagemOficina.setVisibility(View.GONE);
            }

            // The rating is compared against 0 to 4 below, so any value above 5 lights all five
            // stars, and zero or a negative value lights none.
            int avaliacao = _minhaLista.get(position).getAvaliacaoUsuario();

            // Every star is turned off first, so a recycled row keeps none lit from the workshop it
            // showed before; with avaliacao = 3, stars 1 to 3 are then turned on.
            viewHolder.btnEstrela1.setImageResource(R.drawable.icone_estrela_off);
            viewHolder.btnEstrela2.setImageResource(R.drawable.icone_estrela_off);
            viewHolder.btnEstrela3.setImageResource(R.drawable.icone_estrela_off);
            viewHolder.btnEstrela4.setImageResource(R.drawable.icone_estrela_off);
            viewHolder.btnEstrela5.setImageResource(R.drawable.icone_estrela_off);
            if (avaliacao > 0) {
                viewHolder.btnEstrela1.setImageResource(R.drawable.icone_estrela_on);
            }
            if (avaliacao > 1){
                viewHolder.btnEstrela2.setImageResource(R.drawable.icone_estrela_on);
            }
            if (avaliacao > 2){
                viewHolder.btnEstrela3.setImageResource(R.drawable.icone_estrela_on);
            }
            if (avaliacao > 3){
                viewHolder.btnEstrela4.setImageResource(R.drawable.icone_estrela_on);
            }
            if (avaliacao > 4){
                viewHolder.btnEstrela5.setImageResource(R.drawable.icone_estrela_on);
            }

            // Each listener captures the final position, so a tap reports the item at that index
            // of the list at the moment of the tap. The star count sent is fixed per button, and
            // the drawn stars change only when the row is bound again.
            viewHolder.btnEstrela1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oficinaListiner.avaliarOficinaComEstrelas(1, _minhaLista.get(position));
                }
            });

            viewHolder.btnEstrela2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oficinaListiner.avaliarOficinaComEstrelas(2, _minhaLista.get(position));
                }
            });

            viewHolder.btnEstrela3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oficinaListiner.avaliarOficinaComEstrelas(3, _minhaLista.get(position));
                }
            });

            viewHolder.btnEstrela4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oficinaListiner.avaliarOficinaComEstrelas(4, _minhaLista.get(position));
                }
            });

            viewHolder.btnEstrela5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oficinaListiner.avaliarOficinaComEstrelas(5, _minhaLista.get(position));
                }
            });

            // Tapping the row starts OficinasDetalhesActivity from the adapter's context. The
            // workshop goes in as an extra, so ClasseOficinas must be Serializable or Parcelable
            // for putExtra to accept it.
            viewHolder.linhaItemOficina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent oficinaDetalhes = new Intent(_context, OficinasDetalhesActivity.class);
                    oficinaDetalhes.putExtra("oficina", _minhaLista.get(position));
                    _context.startActivity(oficinaDetalhes);
                }
            });

            // The workshop coordinates are passed to Localizacao, which returns the distance from
            // the device. The value is shown with " km" appended, and no rounding is done here.
            double latDestino = _minhaLista.get(position).getLatitude();
            double longDestino = _minhaLista.get(position).getLongitude();

            String distancia = _localizacao.getDistanciaEntre(latDestino, longDestino) + " km";
            viewHolder.txtDistancia.setText(distancia);

            // stopGPS is called after each row's distance is read, on the same Localizacao
            // instance that the next bind uses.
            _localizacao.stopGPS();

        } catch (Exception err) {
            // Any failure from the name, photo, rating or distance shows a toast and skips the
            // remaining steps, so listeners or a distance from the row's earlier use can remain.
            Toast.makeText(_context, "Ocorreu uma falha ao carregar lista.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return _minhaLista.size();
    }

    /**
     * Looks up every view of item_card_oficinas once per inflated card, so each bind only has to
     * set content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtTituloOficina;
        private final ImageView imagemOficina;
        private final ImageButton btnEstrela1, btnEstrela2, btnEstrela3, btnEstrela4, btnEstrela5;
        private final LinearLayout linhaItemOficina;
        private final TextView txtDistancia;

        public ViewHolder(View view) {
            super(view);

            txtTituloOficina = (TextView) view.findViewById(R.id.txtNomeOficina);
            imagemOficina = (ImageView) view.findViewById(R.id.imagemOficinaCredenciada);
            btnEstrela1 = (ImageButton) view.findViewById(R.id.btnEstrela1);
            btnEstrela2 = (ImageButton) view.findViewById(R.id.btnEstrela2);
            btnEstrela3 = (ImageButton) view.findViewById(R.id.btnEstrela3);
            btnEstrela4 = (ImageButton) view.findViewById(R.id.btnEstrela4);
            btnEstrela5 = (ImageButton) view.findViewById(R.id.btnEstrela5);
            linhaItemOficina = (LinearLayout) view.findViewById(R.id.linhaItemOficina);
            txtDistancia = (TextView) view.findViewById(R.id.txtDistancia);
        }

    }

}
