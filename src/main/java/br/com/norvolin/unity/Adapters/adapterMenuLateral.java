/*
 * Feeds a side-menu RecyclerView from ClasseMenuLateral items, each giving a name, an icon
 * resource and an active flag. Binding fills the cached views, hides the row of an inactive item,
 * and sets a click handler that passes the item's name to the adapterMenuLateralListner given to
 * the constructor. Because the menu name is what the listener receives, handlers tell entries
 * apart by that text.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.ObjetoDominio.ClasseMenuLateral;
import br.com.norvolin.unity.R;

import java.util.List;

public class adapterMenuLateral extends RecyclerView.Adapter<adapterMenuLateral.ViewHolder> {

    List<ClasseMenuLateral> _lista;
    Context _context;
    RecyclerView _recycler;
    adapterMenuLateralListner _listner;

    public adapterMenuLateral(List<ClasseMenuLateral> lista, Context context, RecyclerView recycler, adapterMenuLateralListner listner) {

        this._lista = lista;
        this._context = context;
        this._recycler = recycler;
        this._listner = listner;

    }

    /**
     * Callback for menu clicks. It receives the display name of the tapped entry, so it must
     * compare names exactly as ClasseMenuLateral.getNomeMenu returns them.
     */
    public interface adapterMenuLateralListner {

        void onClickMenuLateralItem(String nomeMenu);

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtNomeMenu;
        private ImageView imagemIconeMenu;
        private LinearLayout linhaMenuLateral;

        public ViewHolder(View itemView) {
            super(itemView);
            txtNomeMenu = (TextView)itemView.findViewById(R.id.txtTituloMenu);
            imagemIconeMenu = (ImageView) itemView.findViewById(R.id.imagemIconeMenu);
            linhaMenuLateral = (LinearLayout) itemView.findViewById(R.id.linhaMenuLateral);
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public adapterMenuLateral.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_lateral, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {

            holder.txtNomeMenu.setText(_lista.get(position).getNomeMenu());
            // getIconeMenu is used as a drawable resource id, and FIT_CENTER scales the icon to
            // fit inside the view without cropping.
            holder.imagemIconeMenu.setImageResource(_lista.get(position).getIconeMenu());
            holder.imagemIconeMenu.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Both branches set visibility because holders are recycled. A row hidden for an
            // inactive item would otherwise stay hidden when the holder is reused for an active
            // one.
            if (!_lista.get(position).isMenuAtivo()) {
                holder.linhaMenuLateral.setVisibility(View.GONE);
            } else {
                holder.linhaMenuLateral.setVisibility(View.VISIBLE);
            }

            // A new listener replaces the old one on every bind. It captures the bound position
            // and reads the name from _lista only when the row is clicked, so if the list changes
            // without a rebind, the click reports the item now at that index.
            holder.linhaMenuLateral.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String menuNome = _lista.get(position).getNomeMenu();
                    _listner.onClickMenuLateralItem(menuNome);

                }

            });

        } catch (Exception e) {
            // If binding throws, a long toast is shown on the stored context instead of crashing,
            // and the row keeps whatever it was showing before.
            Toast.makeText(_context, "Falha ao montar Menu Lateral", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public int getItemCount() {
        return _lista.size();
    }

}
