/*
 * Builds benefit rows, each showing a ClasseBeneficio's title and company in lista_beneficios. The
 * image is decoded from Base64 into a Bitmap when present and hidden when absent. The adapter
 * reads the caller's list in place, and position serves as both index and id. Failures in getView
 * are printed, and whatever row was built so far is returned.
 */
package br.com.norvolin.unity.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.norvolin.unity.ObjetoDominio.ClasseBeneficio;
import br.com.norvolin.unity.R;

import java.util.List;

public class adapterListaBeneficios extends BaseAdapter {

    Context _context;
    LayoutInflater layoutInflater;
    List<ClasseBeneficio> _listaBeneficios;

    public adapterListaBeneficios(Context context,List<ClasseBeneficio> listaBeneficios){

        this._context = context;
        this._listaBeneficios = listaBeneficios;

    }

    @Override
    public int getCount() {
        return this._listaBeneficios.size();
    }

    @Override
    public Object getItem(int position) {
        return _listaBeneficios.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Declared outside the try so the catch path can still return the partly filled row. It
        // stays null only when inflation itself throws.
        View view = null;
        try{

            layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.lista_beneficios,parent,false);

            ImageView imagem = (ImageView) view.findViewById(R.id.imagemEmpresa);
            TextView titulo = (TextView) view.findViewById(R.id.labelTitulo);
            TextView empresa = (TextView) view.findViewById(R.id.labelEmpresa);

            titulo.setText(_listaBeneficios.get(position).getTitulo());
            empresa.setText(_listaBeneficios.get(position).getEmpresa());

            // getImagem() is cast to String, so any non-null image must be a Base64 string; a bad
            // payload throws, and getView then returns the row with its texts and no image.
            if (_listaBeneficios.get(position).getImagem()!=null) {
                byte[] decodedString = Base64.decode((String) _listaBeneficios.get(position).getImagem(), Base64.DEFAULT);
                // decodeByteArray returns null for bytes it cannot read as an image, so a valid
                // Base64 string that is not an image leaves the image view empty instead of
                // throwing.
                Bitmap bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                imagem.setImageBitmap(bm);
            }else{
                // GONE rather than INVISIBLE, so a benefit without an image takes no space in its
                // row.
                imagem.setVisibility(View.GONE);
            }

            return view;

        } catch (Exception e) {
            e.printStackTrace();
            try {
                return view;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return view;
    }
}
