/*
 * Runs the app's main screen: a toolbar with a side drawer, a banner slider sized to the screen,
 * and buttons and drawer items that open other activities. onCreate registers with the Otto bus
 * and may ask a repository for association data while a progress dialog shows. The reply arrives
 * in retornoDadosAssociacao, which stores the data in Globals and rebuilds the banner. Nearly
 * every navigation path first checks globals.atualizarDadosAssociacao(): when it is true, the tap
 * only sends the request again and opens nothing. The drawer items and the greeting are rebuilt
 * from the login state on each resume.
 */
package br.com.norvolin.unity.Principal;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norvolin.unity.Adapters.adapterListaBeneficiosRecycler;
import br.com.norvolin.unity.Adapters.adapterMenuLateral;
import br.com.norvolin.unity.Assistencia24h.Assistencia24hProvisorio;
import br.com.norvolin.unity.Associacao.AssociacaoActivity;
import br.com.norvolin.unity.Associado.LoginAssociadoActivity;
import br.com.norvolin.unity.ClubeBeneficios.BeneficiosActivity;
import br.com.norvolin.unity.ConnectAppAnalytics;
import br.com.norvolin.unity.Cotacao.CotacaoActivity;
import br.com.norvolin.unity.Evento.AssociacaoEvento;
import br.com.norvolin.unity.FurtoRoubo.FurtoRouboActivity;
import br.com.norvolin.unity.Gcm.GcmHelper;
import br.com.norvolin.unity.Gcm.GcmFenvoMex;
import br.com.norvolin.unity.IndiqueAmigo.IndiqueUmAmigo;
import br.com.norvolin.unity.ObjetoDominio.ClasseAssociacao;
import br.com.norvolin.unity.ObjetoDominio.ClasseListaBanners;
import br.com.norvolin.unity.ObjetoDominio.ClasseMenuLateral;
import br.com.norvolin.unity.Oficinas.OficinasActivity;
import br.com.norvolin.unity.OndeEstamos.OndeEstamosActivity;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.unity.SegundaVia.SegundaViaActivity;
import br.com.norvolin.unity.Util.BusProvider;
import br.com.norvolin.unity.Util.Globals;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer adapter reports taps through onClickMenuLateralItem with a menu name, which is
 * matched against the names built in montarListaMenuLateral.
 */
public class PrincipalActivity extends ActionBarActivity implements adapterMenuLateral.adapterMenuLateralListner {

    @InjectView(R.id.minhatoolbar)
    Toolbar toolbar = null;

    Gson gson = null;
    adapterMenuLateral mAdapterMenu;
    adapterListaBeneficiosRecycler adapterBeneficios;
    List<ClasseMenuLateral> _listaMenuLateral;
    /**
     * Stays null until addImagensBanner finds association data in Globals. onResume restarts
     * auto-cycling only when it is non-null.
     */
    List<ClasseListaBanners> listaBanners = null;

    Globals globals = null;
    GcmHelper gcmHelper = null;
    /**
     * Created in onCreate, shown by consultarDadosAssociacao and dismissed when the bus reply
     * arrives.
     */
    ProgressDialog progress;

    @InjectView(R.id.recyclerListaLateral)
    RecyclerView recyclerViewListaLateral;

    @InjectView(R.id.labelAreaDoAssociado)
    TextView labelAreaDoAssociado;

    /**
     * Looked up with findViewById in onCreate. onPause stops its auto-cycle and onResume restarts
     * it.
     */
    SliderLayout bannerSlide;

    @InjectView(R.id.menu_lateral)
    DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Captured in onCreate and restored as the toolbar title when the drawer closes.
     */
    private String mActivityTitle;

    /**
     * Each of these Class fields is null until addImagensBanner builds a banner whose destination
     * names it. After that it holds only the one class its type allows. Banner click listeners
     * read them when a banner is tapped.
     */
    Class<AssociacaoActivity> associacaoActivityClass;
    Class<LoginAssociadoActivity> loginAssociadoActivityClass;
    Class<CotacaoActivity> cotacaoActivityClass;
    Class<BeneficiosActivity> beneficiosActivityClass;
    Class<OndeEstamosActivity> ondeEstamosActivityClass;
    Class<SegundaViaActivity> segundaViaActivityClass;
    Class<OficinasActivity> oficinasActivityClass;
    Class<Assistencia24hProvisorio> assistencia24hProvisorioClass;
    Class<IndiqueUmAmigo> indiqueUmAmigoClass;
    Class<FurtoRouboActivity> furtoRouboActivityClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        // Must follow setContentView so the views exist, and precede setSupportActionBar, which
        // needs the injected toolbar.
        ButterKnife.inject(PrincipalActivity.this);
        setSupportActionBar(toolbar);
        ConnectAppAnalytics.sendScreenName("Principal");

        globals = new Globals(PrincipalActivity.this);
        gcmHelper = new GcmHelper();
        gson = new Gson();
        progress = new ProgressDialog(this);
        progress.setMessage("Atualizando dados, aguarde...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Looks up this app's own package to read its version name.
        PackageInfo pInfo = null;

        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Stored before consultarDadosAssociacao runs, because that request passes
        // Globals.getVersao() to the repository.
        Globals.setVersao(pInfo.versionName);

        mActivityTitle = getTitle().toString(); // drawer
        // Shows the home button, which the drawer toggle draws as the menu icon. Its taps reach
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        bannerSlide = (SliderLayout) findViewById(R.id.bannerSlide);
        bannerSlide.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));

        LinearLayout layout = (LinearLayout) findViewById(R.id.linearBanner);
        ViewGroup.LayoutParams parametros = layout.getLayoutParams();
        Display display = getWindowManager().getDefaultDisplay();
        // Integer arithmetic makes the banner 28% of the display height, rounded down. For a 1920
        // px display, 1920 * 28 = 53760 and 53760 / 100 = 537. The width is the full display
        // width.
        parametros.height = ((display.getHeight() * 28) / 100);
        parametros.width = display.getWidth();
        layout.setLayoutParams(parametros);

        // Registered from here until onDestroy, before consultarDadosAssociacao sends the query,
        // so an association reply that comes while the screen is paused is still delivered.
        BusProvider.getInstance().register(this);

        // addImagensBanner first draws from whatever association data Globals already holds. The
        // bus reply rebuilds it later. An exception in any step skips the steps after it and shows
        // a single toast.
        try {
            configurarMenuLateral();
            consultarDadosAssociacao();
            addImagensBanner();
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Falha ao configurar dados do aplicativo", Toast.LENGTH_LONG).show();
        }

        // Sits outside the try, so GcmFenvoMex registration still happens when the setup above
        // failed.
        GcmFenvoMex.getInstance(this).register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The whole drawer list and adapter are rebuilt here, so a login or logoff made in another
        // activity shows once this screen resumes.
        addItemsLateral();

        if (globals.isUsuarioLogado()) {
            // Only the first word of the stored name is shown, so "Ana Maria Souza" becomes "Olá,
            // Ana".
            labelAreaDoAssociado.setText("Olá, " + globals.consultarDadosUser().getNome().split(" ")[0]);
        } else {
            labelAreaDoAssociado.setText("Área do Associado");
        }

        // Pairs with stopAutoCycle in onPause.
        if (listaBanners != null) {
            bannerSlide.startAutoCycle();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        bannerSlide.stopAutoCycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. From here on, replies are no longer delivered
        // to this activity.
        BusProvider.getInstance().unregister(this);
    }

    private void addItemsLateral() {
        recyclerViewListaLateral.setHasFixedSize(true);

        // A new vertical layout manager and adapter are created on every call. Nothing from the
        // previous list is reused.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewListaLateral.setLayoutManager(llm);


        _listaMenuLateral = montarListaMenuLateral(globals.isUsuarioLogado());

        mAdapterMenu = new adapterMenuLateral(_listaMenuLateral, PrincipalActivity.this, recyclerViewListaLateral, PrincipalActivity.this);
        recyclerViewListaLateral.setAdapter(mAdapterMenu);
    }

    /**
     * menuArray and iconeArray are parallel and must stay the same length and order. When logged
     * out, the result is one item, "Efetuar Login". When logged in, it is six items, with the last
     * renamed "Sair" and given the exit icon.
     */
    private List<ClasseMenuLateral> montarListaMenuLateral(boolean usuarioLogado) {
        /**
         * Itens menu.
         */
        String[] menuArray = {"Segunda Via de Boleto", "Assistência 24h", "Oficinas Credenciadas",
                "Indique um Amigo", "Aviso de Furto e Roubo", "Efetuar Login"};
        int[] iconeArray = {R.drawable.icone_segundavia_min, R.drawable.icone_assistencia_min, R.drawable.icone_oficinas_min,
                R.drawable.icone_indique_amigo_min, R.drawable.icone_furtoroubo_min, R.drawable.icone_cadeado_login_min};

        List<ClasseMenuLateral> listaMenuLateral = new ArrayList<ClasseMenuLateral>();

        for (int i = 0; i < menuArray.length; i++) {

            ClasseMenuLateral menu = new ClasseMenuLateral();

            menu.setNomeMenu(menuArray[i]);
            menu.setIconeMenu(iconeArray[i]);
            // Every item that ends up in the list is active: the non-last items are added only
            // when logged in, and the last item is forced active below.
            menu.setMenuAtivo(usuarioLogado);

            // The last slot is the login/logout entry and is the only item added when logged out.
            if (i == menuArray.length - 1) {

                //configurar iem sair
                if (usuarioLogado) {
                    menu.setNomeMenu("Sair");
                    menu.setIconeMenu(R.drawable.icone_sair_min);
                }

                listaMenuLateral.add(menu);
                // This still changes the stored item because the list holds the same object
                // reference.
                menu.setMenuAtivo(true);

            } else {
                if (usuarioLogado) {
                    listaMenuLateral.add(menu);
                }
            }

        }

        return listaMenuLateral;
    }

    private void configurarMenuLateral() {
        //menu lateral
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getSupportActionBar().setTitle("Menu!");
                invalidateOptionsMenu();
            }
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                getSupportActionBar().setTitle(mActivityTitle);
                invalidateOptionsMenu();
            }
        };
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Without this listener the toggle would not get open and close events, so neither the
        // title nor the icon would change.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Metodo para adicionar as imagens do banner rotativo.
     */
    private void addImagensBanner() {

        // When Globals has no association data, listaBanners keeps its earlier value, which is
        // null on the first call.
        if (globals.consultarDadosAssociacao() != null) {
            listaBanners = globals.consultarDadosAssociacao().getListaBanners();
        }

        // The method runs again after each bus reply, so the sliders from the previous call are
        // cleared first.
        bannerSlide.removeAllSliders(); //removendo todos os sliders para não duplicar

        if (!(listaBanners == null || listaBanners.isEmpty())) {

            final List<ClasseListaBanners> midias = listaBanners;

            for (int i = 0; i < midias.size(); i++) {

                final DefaultSliderView textSliderView = new DefaultSliderView(this);

                // Captured per banner, so each click listener switches on its own banner's
                // destination.
                final String telaParametro = midias.get(i).getTelaDestino();

                // Each recognised destination only stores its Activity class in a field. The click
                // handler below reads that field at click time. A destination name not listed here
                // only shows a toast on click.
                if (telaParametro != null && !telaParametro.equals("")) {
                    switch (telaParametro) {
                        case "Conheça Associação":
                            associacaoActivityClass = AssociacaoActivity.class;
                            break;
                        case "Login":
                            loginAssociadoActivityClass = LoginAssociadoActivity.class;
                            break;
                        case "Beneficios":
                            beneficiosActivityClass = BeneficiosActivity.class;
                            break;
                        case "Cotação":
                            cotacaoActivityClass = CotacaoActivity.class;
                            break;
                        case "OndeEstamos":
                            ondeEstamosActivityClass = OndeEstamosActivity.class;
                            break;
                        case "SegundaVia":
                            segundaViaActivityClass = SegundaViaActivity.class;
                            break;
                        case "Oficinas":
                            oficinasActivityClass = OficinasActivity.class;
                            break;
                        case "Assistência":
                            assistencia24hProvisorioClass = Assistencia24hProvisorio.class;
                            break;
                        case "Indicação":
                            indiqueUmAmigoClass = IndiqueUmAmigo.class;
                            break;
                        case "Eventos":
                            furtoRouboActivityClass = FurtoRouboActivity.class;
                            break;
                    }
                }

                // Lets the listener read the external link of its own banner rather than the loop
                // variable.
                final int finalI = i;
                textSliderView
                        .image(midias.get(i).getLink())
                        .setScaleType(BaseSliderView.ScaleType.Fit);

                textSliderView
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {

                                if (telaParametro != null && !telaParametro.equals("")) {

                                    switch (telaParametro) {
                                        case "Conheça Associação":
                                            clickBannersActivityDeslogado(associacaoActivityClass);
                                            break;
                                        case "Login":
                                            clickBannersActivityDeslogado(loginAssociadoActivityClass);
                                            break;
                                        case "Beneficios":
                                            clickBannersActivityDeslogado(beneficiosActivityClass);
                                            break;
                                        case "Cotação":
                                            clickBannersActivityDeslogado(cotacaoActivityClass);
                                            break;
                                        case "OndeEstamos":
                                            clickBannersActivityDeslogado(ondeEstamosActivityClass);
                                            break;
                                        case "SegundaVia":
                                            clickBannersActivityLogado(segundaViaActivityClass);
                                            break;
                                        case "Oficinas":
                                            clickBannersActivityLogado(oficinasActivityClass);
                                            break;
                                        case "Assistência":
                                            // Assistência, Indicação, SegundaVia, Oficinas and
                                            // Eventos require a logged-in user. The other
                                            // destinations open without login.
                                            clickBannersActivityLogado(assistencia24hProvisorioClass);
                                            break;
                                        case "Indicação":
                                            clickBannersActivityLogado(indiqueUmAmigoClass);
                                            break;
                                        case "Eventos":
                                            clickBannersActivityLogado(furtoRouboActivityClass);
                                            break;
                                        default:
                                            // An unrecognised destination name only tells the
                                            // user, as an unknown side menu item does.
                                            Toast.makeText(PrincipalActivity.this, "Ocorreu uma falha ao acessar banner.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // A banner without a destination opens its external link when
                                    // one is present. With neither, a tap does nothing.
                                    if (midias.get(finalI).getLinkExterno() != null && !midias.get(finalI).getLinkExterno().equals("")) {
                                        clickBannersUrlExterna(midias.get(finalI).getLinkExterno());
                                    }
                                }
                            }
                        });

                // setDuration and startAutoCycle run on every pass, so with any number of banners
                // each slide shows for 7000 ms.
                bannerSlide.addSlider(textSliderView);
                bannerSlide.setDuration(7000);
                bannerSlide.startAutoCycle();
            }
        } else {
            // With no banners, a single local warning image is shown with cycling stopped.
            DefaultSliderView textSliderView = new DefaultSliderView(this);
            textSliderView
                    .image(R.drawable.imagem_aviso)
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            bannerSlide.addSlider(textSliderView);
            bannerSlide.setDuration(70000);
            bannerSlide.stopAutoCycle();
        }

        // Applied both to the real banners and to the fallback image.
        bannerSlide.setPresetTransformer(SliderLayout.Transformer.Stack);
    }

    /**
     * Metodo para buscar dados da associacao.
     */
    private void consultarDadosAssociacao() {

        // A request is sent only when Globals reports that the data needs refreshing. The answer
        // comes back through the bus, not as a return value.
        if (globals.atualizarDadosAssociacao()) {
            AssociacaoRepositorio repositorio = new AssociacaoRepositorio(this);
            repositorio.consularAssociacao(globals.consultarCodigoAssociacaoPadrao(), Globals.getVersao());
            progress.show();
        }
    }

    /**
     * Otto delivers this while the activity is registered (between onCreate and onDestroy). The
     * progress dialog is dismissed on every path, including exceptions.
     */
    @Subscribe
    public void retornoDadosAssociacao(AssociacaoEvento evento) {

        try {
            progress.dismiss();

            // A non-null mensagemErro means the request itself failed, and its text is shown as
            // is.
            if (evento.mensagemErro == null) {

                // The reply must contain "RetornoErro", holding a "retornoErro" member, plus
                // "Associacao". A missing key throws inside the try and ends in the generic
                // message.
                JsonElement jsonElement = evento.retornoAssociacao.get("RetornoErro");
                ClasseAssociacao classeAssociacao = gson.fromJson(evento.retornoAssociacao.get("Associacao"), ClasseAssociacao.class);

                // Success needs a JSON null retornoErro and a parsed association. Otherwise the
                // server's error text is shown.
                if (jsonElement.getAsJsonObject().get("retornoErro").isJsonNull() && classeAssociacao != null) {
                    //salvar globais
                    globals.gravarDadosAssociacao(classeAssociacao);
                    // Rebuilds the slider from the data just stored, replacing the earlier images.
                    addImagensBanner();

                } else {
                    Toast.makeText(getBaseContext(), jsonElement.getAsJsonObject().get("retornoErro").getAsString(), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, evento.mensagemErro, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }

        progress.dismiss();
    }

    @Override
    public void onClickMenuLateralItem(String menu) {
        // The drawer is closed first on every path, even when only a refresh is sent.
        mDrawerLayout.closeDrawer(Gravity.LEFT);

        // While a refresh is needed, the tapped item is dropped and the user must tap it again
        // after the data arrives.
        if (globals.atualizarDadosAssociacao()) {
            consultarDadosAssociacao();
        } else {

            // The names must match montarListaMenuLateral's strings exactly. TextUtils.equals also
            // accepts a null name, which falls through to the failure toast.
            if (TextUtils.equals(menu, "Segunda Via de Boleto")) {
                Intent intent = new Intent(PrincipalActivity.this, SegundaViaActivity.class);
                startActivity(intent);
            } else if (TextUtils.equals(menu, "Oficinas Credenciadas")) {
                Intent intent = new Intent(PrincipalActivity.this, OficinasActivity.class);
                startActivity(intent);
            } else if (TextUtils.equals(menu, "Assistência 24h")) {
                Intent intent = new Intent(PrincipalActivity.this, Assistencia24hProvisorio.class);
                startActivity(intent);
            } else if (TextUtils.equals(menu, "Indique um Amigo")) {
                Intent intent = new Intent(PrincipalActivity.this, IndiqueUmAmigo.class);
                startActivity(intent);
            } else if (TextUtils.equals(menu, "Aviso de Furto e Roubo")) {
                Intent intent = new Intent(PrincipalActivity.this, FurtoRouboActivity.class);
                startActivity(intent);
            } else if (TextUtils.equals(menu, "Efetuar Login")) {
                Intent intent = new Intent(PrincipalActivity.this, LoginAssociadoActivity.class);
                startActivity(intent);
            } else if (TextUtils.equals(menu, "Sair")) {
                // Logging off rebuilds the drawer to the single login entry and resets the label
                // without waiting for onResume.
                globals.efetuarLogoff();
                addItemsLateral();
                labelAreaDoAssociado.setText("Área do Associado");

            } else {
                Toast.makeText(PrincipalActivity.this, "Ocorreu uma falha ao acessar menu.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.botaoAssociado)
    public void onClickBotaoAssociado() {
        // This button opens login directly, without the refresh check the other buttons make.
        Intent usuario = new Intent(getBaseContext(), LoginAssociadoActivity.class);
        startActivity(usuario);
    }

    @OnClick(R.id.botaoCotacao)
    public void onClickBotaoCotacao() {

        // The same refresh-or-open pattern as onClickMenuLateralItem, here opening
        // CotacaoActivity.
        if (globals.atualizarDadosAssociacao()) {
            consultarDadosAssociacao();
        } else {
            Intent cotacao = new Intent(getBaseContext(), CotacaoActivity.class);
            startActivity(cotacao);
        }
    }

    @OnClick(R.id.botaoAssociacao)
    public void onClickBotaoAssociacao() {

        if (globals.atualizarDadosAssociacao()) {
            consultarDadosAssociacao();
        } else {
            Intent empresa = new Intent(getBaseContext(), AssociacaoActivity.class);
            startActivity(empresa);
        }
    }

    @OnClick(R.id.botaoClubeBeneficios)
    public void onClickBotaoClubeBeneficio() {

        if (globals.atualizarDadosAssociacao()) {
            consultarDadosAssociacao();
        } else {
            Intent beneficio = new Intent(getBaseContext(), BeneficiosActivity.class);
            startActivity(beneficio);
        }
    }

    @OnClick(R.id.botaoBaseProxima)
    public void onClickBotaoBaseProxima() {

        if (globals.atualizarDadosAssociacao()) {
            consultarDadosAssociacao();
        } else {
            Intent base = new Intent(getBaseContext(), OndeEstamosActivity.class);
            startActivity(base);
        }
    }

    public void clickBannersUrlExterna(String url) {

        if (!url.contains("http")) {
            url = "http://" + url;
        }

        // Opens the link in a Custom Tab with the app's toolbar color and the page title shown.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        builder.setToolbarColor(getResources().getColor(R.color.primary_background_toolbar));
        builder.setShowTitle(true);

        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    /**
     * Opens the screen without checking login, after the same refresh check as the buttons.
     */
    public void clickBannersActivityDeslogado(Class tela) {

        if (globals.atualizarDadosAssociacao()) {
            consultarDadosAssociacao();
        } else { //deslogado
            Intent intent = new Intent(getBaseContext(), tela);
            startActivity(intent);
        }
    }

    /**
     * tela is opened only when the user is already logged in. Otherwise a dialog offers login, and
     * "Sim" opens LoginAssociadoActivity with RetornarTelaAnterior set to 1 instead of tela.
     */
    public void clickBannersActivityLogado(final Class tela) {

        if (globals.atualizarDadosAssociacao()) {
            consultarDadosAssociacao();
        } else {
            if (!globals.isUsuarioLogado()) {

                AlertDialog.Builder alerta = new AlertDialog.Builder(this);
                alerta.setMessage("Você não está logado como Associado. Deseja efetuar login?")
                        .setTitle("Alerta").setPositiveButton("Sim", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent login = new Intent(getBaseContext(), LoginAssociadoActivity.class);
                        login.putExtra("RetornarTelaAnterior", 1);
                        startActivity(login);
                    }
                }).setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alerta.show();

            } else {
                Intent intent = new Intent(getBaseContext(), tela);
                startActivity(intent);
            }
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate's state restore so the toggle icon matches whether the drawer is
        // open. It relies on configurarMenuLateral having created mDrawerToggle.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes to the toggle so it can update its icon.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toggle consumes taps on the home icon to open or close the drawer. Other items go to
        // the default handling.
        return mDrawerToggle.onOptionsItemSelected(item) ? true : super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it sends the user to the home screen in a
        // new task instead of finishing this activity.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

}
