/*
 * Shows an image received as Base64 text in the "imagem" intent extra as a pop-up window. onCreate
 * binds imagemPopUp through ButterKnife, decodes the string to bytes and then to a Bitmap, and
 * resizes the window from the display metrics. Any failure along the way shows a short toast
 * instead of the image.
 */
package br.com.norvolin.unity.PopUp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.Toast;

import br.com.norvolin.unity.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class PopUpActivity extends AppCompatActivity {

    @InjectView(R.id.imagemBeneficioPopUp)
    ImageView imagemPopUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_up);
        // Binding has to come after setContentView, because the views are looked up in that
        // layout.
        ButterKnife.inject(PopUpActivity.this);

        try {
            String foto = getIntent().getStringExtra("imagem");
            // Text that is not valid Base64 makes this throw, and the catch below shows the toast.
            byte[] decodedString = Base64.decode(foto, Base64.DEFAULT);
            // BitmapFactory returns null for bytes it cannot decode, which leaves the ImageView
            // empty instead of throwing.
            Bitmap bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imagemPopUp.setImageBitmap(bmp);

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            int width = dm.widthPixels;
            int height = dm.widthPixels;

            // Both window sides are derived from widthPixels; for example, a 1080-pixel-wide
            // display gives (int)(1080 * .90) = 972 pixels for both width and height.
            getWindow().setLayout((int) (width * .90), (int) (height * .90));

        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Falha ao carregar a imagem...", Toast.LENGTH_SHORT).show();
        }
    }
}
