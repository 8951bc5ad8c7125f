/*
 * Runs a picture quiz in which each page of a non-swipeable pager shows one player and the user
 * must type that player's name. The check button compares the typed text with the names entry for
 * the current pager item; a correct answer advances the pager and a wrong one shows a custom
 * toast. Progress is the single integer currentPage, read from shared preferences in onCreate
 * before the pager is positioned, and written back on each check press and on each page-scroll
 * callback. Interstitial and banner ads are loaded in onCreate, and the interstitial reloads
 * itself each time it is closed.
 */
package game.justatap.com.fut17quiz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Level1 extends Activity {
    /**
     * Used only to build the "LEVEL x/160" label; advancing and finishing are decided by
     * names.length instead.
     */
    public static final int maxLevel = 160;
    ImageButton check;
    /**
     * Player drawables, listed in the same order as names so that the picture and the expected
     * answer for a page share one index.
     */
    public static int[] images = {
            R.drawable.a1ronaldo, R.drawable.a3neymar, R.drawable.a4suarez, R.drawable.a6boateng, R.drawable.a7bale, R.drawable.a8ibrahimovic,
            R.drawable.a9modric, R.drawable.a10ozil, R.drawable.a11silva, R.drawable.a12ramos, R.drawable.a14pogba, R.drawable.a16debruyne, R.drawable.a21higuain,
            R.drawable.a23lahm, R.drawable.a24pepe, R.drawable.a26rodriguez, R.drawable.a27alaba, R.drawable.a28muller, R.drawable.a29bonucci,R.drawable.a30silva,
            R.drawable.a31aubameyang,R.drawable.a32marcelo, R.drawable.a33miranda, R.drawable.a34ribery,
            R.drawable.a35kompany, R.drawable.a36dybala, R.drawable.a37verratti, R.drawable.a38pastore, R.drawable.a39coutinho, R.drawable.a40gundogan,
            R.drawable.a41gaitan, R.drawable.a42pjanic, R.drawable.a43alderweireld, R.drawable.a44alves, R.drawable.a45mascherano,
            R.drawable.a46gomes, R.drawable.a47bacca, R.drawable.a48carvalho, R.drawable.a49draxler, R.drawable.a50koke, R.drawable.a51krychowiak, R.drawable.a52manolas,
            R.drawable.a53lukaku, R.drawable.a54smalling, R.drawable.a55turan, R.drawable.a56gimenez, R.drawable.a57mario, R.drawable.a58bellarabi,
            R.drawable.a59aurier, R.drawable.a60medel, R.drawable.a61rodriguez, R.drawable.a62mustafi, R.drawable.a63pedro, R.drawable.a64perisic,
            R.drawable.a65sneijder, R.drawable.a66tevez, R.drawable.a67bailly, R.drawable.a68martial, R.drawable.a69vazquez, R.drawable.a70umtiti,
            R.drawable.a71florenzi, R.drawable.a72sterling, R.drawable.a73firmino, R.drawable.a74benat, R.drawable.a75kaka, R.drawable.a76berardi,
            R.drawable.a77carrasco, R.drawable.a78casemiro, R.drawable.a79devrij, R.drawable.a80icardi, R.drawable.a81lovren, R.drawable.a82lucas,
            R.drawable.a83pereira, R.drawable.a84witsel, R.drawable.a85wilshere, R.drawable.a86asensio, R.drawable.a87sule, R.drawable.a88jorginho,
            R.drawable.a89kurzawa, R.drawable.a90allan, R.drawable.a91perez, R.drawable.a92gabbiadini, R.drawable.a93herrmann, R.drawable.a94gonalons,
            R.drawable.a95strootman, R.drawable.a96kante, R.drawable.a97coman, R.drawable.a98promes, R.drawable.a99shatov, R.drawable.a100batshuayi,
            R.drawable.a101volland, R.drawable.a102ozyakup, R.drawable.a103pereyra, R.drawable.a104smolnikov, R.drawable.a105falcao, R.drawable.a106alli,
            R.drawable.a107can, R.drawable.a108ntep, R.drawable.a109danilo, R.drawable.a110bruma, R.drawable.a111immobile, R.drawable.a112asamoah,
            R.drawable.a113pato, R.drawable.a114eder, R.drawable.a115__mangala, R.drawable.a115_calhanoglu, R.drawable.a115_didavi, R.drawable.a115_henderson,
            R.drawable.a115_jese, R.drawable.a115_lemos, R.drawable.a115_murillo, R.drawable.a115_rafa, R.drawable.a115_sahin, R.drawable.a115_zaza,
            R.drawable.a115ayew, R.drawable.a116sane, R.drawable.a117fred, R.drawable.a118vietto, R.drawable.a119geis, R.drawable.a120correa,
            R.drawable.a121tah, R.drawable.a122kovacic, R.drawable.a123willems, R.drawable.a124eliseu, R.drawable.a125sanches, R.drawable.a126nkoudou,
            R.drawable.a127morales, R.drawable.a128origi, R.drawable.a129sanson, R.drawable.a130baba, R.drawable.a131stones, R.drawable.a132moledo,
            R.drawable.a133dier, R.drawable.a134lennon, R.drawable.a135grosicki, R.drawable.a136grimlado, R.drawable.a137sosa, R.drawable.a138meunier,
            R.drawable.a139okaka, R.drawable.a140rudiger, R.drawable.a141vidal, R.drawable.a142santos, R.drawable.a143izquierdo, R.drawable.a144dyer,
            R.drawable.a145hernandez, R.drawable.a146widmer, R.drawable.a147peruzzi, R.drawable.a148capa, R.drawable.a149frei, R.drawable.a150hurtado,
            R.drawable.a151agra, R.drawable.a152castillo, R.drawable.a153kondogbia, R.drawable.a154zeegelaar, R.drawable.a155karsdorp,
            R.drawable.a156donsah, R.drawable.a157fabra, R.drawable.a158werner, R.drawable.a159nem, R.drawable.a160casco
    };
    /**
     * Expected answers, matched by exact string equality against the typed text, so spaces count
     * ("DE BRUYNE") and the entry's length caps how many characters can be typed on that page.
     */
    public static String[] names = {"RONALDO", "NEYMAR", "SUAREZ", "BOATENG", "BALE", "IBRAHIMOVIC", "MODRIC", "OZIL",
            "SILVA", "RAMOS", "POGBA", "DE BRUYNE", "HIGUAIN", "LAHM", "PEPE", "RODRIGUEZ", "ALABA", "MULLER", "BONUCCI",
            "SILVA", "AUBAMEYANG", "MARCELO", "MIRANDA", "RIBERY", "KOMPANY", "DYBALA", "VERRATTI", "PASTORE", "COUTINHO", "GUNDOGAN",
            "GAITAN", "PJANIC", "ALDERWEIRELD", "ALVES", "MASCHERANO", "GOMES", "BACCA", "CARVALHO", "DRAXLER", "KOKE", "KRYCHOWIAK", "MANOLAS",
            "LUKAKU", "SMALLING", "TURAN", "GIMENEZ", "MARIO", "BELLARABI", "AURIER", "MEDEL", "RODRIGUEZ", "MUSTAFI", "PEDRO", "PERISIC",
            "SNEIJDER", "TEVEZ", "BAILLY", "MARTIAL", "VAZQUEZ", "UMTITI", "FLORENZI", "STERLING", "FIRMINO", "BENAT", "KAKA", "BERARDI",
            "CARRASCO", "CASEMIRO", "DE VRIJ", "ICARDI", "LOVREN", "LUCAS", "PEREIRA", "WITSEL", "WILSHERE", "ASENSIO", "SULE", "JORGINHO",
            "KURZAWA", "ALLAN", "PEREZ", "GABBIADINI", "HERRMANN", "GONALONS", "STROOTMAN", "KANTE", "COMAN", "PROMES",
            "SHATOV", "BATSHUAYI", "VOLLAND", "OZYAKUP", "PEREYRA", "SMOLNIKOV", "FALCAO", "ALLI", "CAN", "NTEP", "DANILO",
            "BRUMA", "IMMOBILE", "ASAMOAH", "PATO", "EDER", "MANGALA", "CALHANOGLU", "DIDAVI", "HENDERSON", "JESE", "LEMOS", "MURILLO", "RAFA",
            "SAHIN", "ZAZA", "AYEW", "SANE", "FRED", "VIETTO", "GEIS", "CORREA", "TAH", "KOVACIC", "WILLEMS", "ELISEU", "SANCHES", "NKOUDOU",
            "MORALES", "ORIGI", "SANSON", "BABA", "STONES", "MOLEDO", "DIER", "LENNON", "GROSICKI", "GRIMALDO", "SOSA", "MEUNIER", "OKAKA",
            "RUDIGER", "VIDAL", "SANTOS", "IZQUIERDO", "DYER", "HERNANDEZ", "WIDMER", "PERUZZI", "CAPA", "FREI", "HURTADO", "AGRA",
            "CASTILLO", "KONDOGBIA", "ZEEGELAAR", "KARSDORP", "DONSAH", "FABRA", "WERNER", "NEM", "CASCO"};

    Level1_SwipeAdapter pagerAdapter;
    /**
     * Index of the page the user is on, which is also the count of names answered so far; it
     * survives restarts through the "currPage" preference.
     */
    int currentPage = 0;
    EditText editText;
    TextView state;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Holds the latest wrong-answer toast so that tapping the input, going back or pausing can
     * cancel it instead of letting it linger.
     */
    Toast toast;
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_level1);


        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        // Reloading in onAdClosed keeps an interstitial ready for the next multiple-of-five page,
        // since a shown interstitial cannot be shown again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        // Banner----------------------------------------------------------------------------------
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mAdView.loadAd(adRequest);
        //------------------------------------------------------------------------------------------

        sharedPreferences = this.getSharedPreferences("Data", Context.MODE_PRIVATE);
        // Must run before setCurrentItem and the level label below, otherwise both would use the
        // default page 0 instead of the saved one.
        getScore();
        final NonSwipeableViewPager viewPager = (NonSwipeableViewPager) findViewById(R.id.view_pager);

        pagerAdapter = new Level1_SwipeAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // With a saved value of 12 the pager opens on item 12, and the label reads "LEVEL 13/160".
        viewPager.setCurrentItem(currentPage);
        state = (TextView) findViewById(R.id.current_state);
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));
        state.setTypeface(typeface);
        state.setText("LEVEL " + (currentPage + 1) + "/" + maxLevel);
        editText = (EditText) findViewById(R.id.editText);
        //apply the custom font to editText
        editText.setTypeface(typeface);
        // Makes typed letters uppercase so they can match the all-caps names; the page-scroll
        // listener later replaces this array and so re-adds AllCaps.
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user dismiss a lingering wrong-answer toast just by tapping back into
                // the input field.
                if (toast != null)
                    toast.cancel();

            }
        });
        // Only onPageScrolled does work here; it fires when setCurrentItem moves the pager, which
        // is how the filters, label and saved page follow each correct answer.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                //limit the input length to the length of the current page's answer
                int maxLength = names[position].length();
                InputFilter[] fArray = new InputFilter[2];
                fArray[0] = new InputFilter.LengthFilter(maxLength);
                fArray[1] = new InputFilter.AllCaps();
                // setFilters replaces every existing filter, which is why AllCaps is added again
                // next to the length limit.
                editText.setFilters(fArray);
                state.setText("LEVEL " + (currentPage + 1) + "/" + maxLevel);
                // Saves the already incremented currentPage, whereas the check handler saves
                // before incrementing.
                saveScore();

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        check = (ImageButton) findViewById(R.id.check_btn);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveScore();

                // Item indices 0, 5, 10 and so on show the interstitial on every check press at
                // those pages, right or wrong, but only once it has finished loading.
                if (viewPager.getCurrentItem() % 5 == 0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }

                // The uppercase filter keeps umlauts, so "ÖZIL" cannot equal "OZIL"; this hint
                // appears and the answer then also falls through to the wrong-answer toast below.
                if ((viewPager.getCurrentItem() == 7) && (editText.getText().toString().equals("ÖZIL"))) {
                    Toast.makeText(Level1.this, "ONLY LETTERS FROM A-Z   USE: OZIL", Toast.LENGTH_LONG).show();
                }

                if ((viewPager.getCurrentItem() == 17) && (editText.getText().toString().equals("MÜLLER"))) {
                    Toast.makeText(Level1.this, "ONLY LETTERS FROM A-Z   USE: MULLER", Toast.LENGTH_LONG).show();
                }

                if ((viewPager.getCurrentItem() == 76) && (editText.getText().toString().equals("SÜLE"))) {
                    Toast.makeText(Level1.this, "ONLY LETTERS FROM A-Z   USE: SULE", Toast.LENGTH_LONG).show();
                }

                // For example, on item 3 typing "BOATENG" matches names[3], and this branch moves
                // the pager to item 4 and clears the input.
                if (editText.getText().toString().equals(names[viewPager.getCurrentItem()])) {

                    currentPage++;
                    viewPager.setCurrentItem(currentPage);
                    editText.setText("");

                    // After the last name currentPage equals names.length, and the activity is
                    // closed through onBackPressed, which also cancels any toast.
                    if (currentPage==names.length){
                        onBackPressed();
                    }

                } else {

                    LayoutInflater inflater = getLayoutInflater();
                    // The inflated custom layout becomes the toast's whole view, replacing the
                    // default text toast.
                    View layout = inflater.inflate(R.layout.customtoast_wronganswer,(ViewGroup) findViewById(R.id.customtoast));
                    // The new toast replaces the field's previous one, so only the latest toast
                    // can be cancelled later.
                    toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                }

                // Hide the keyboard if a view has focus
                View view = Level1.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

    }

    /**
     * apply commits the change in the background, so the frequent calls from the scroll listener
     * do not block the UI thread.
     */
    public void saveScore() {
        editor = sharedPreferences.edit();
        editor.putInt("currPage", currentPage);
        editor.apply();
    }

    public void getScore() {
        // The current field value, 0 on a fresh start, is the default, so a first run with no
        // saved progress begins at the first page.
        currentPage = sharedPreferences.getInt("currPage", currentPage);
    }

    // Request a new interstitial ad
    private void requestNewInterstitial() {
        // Each interstitial load needs a fresh request, because a shown ad is used up; the
        // test-device entry matches the one used for the banner.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity first, and the toast is then cancelled so it
        // does not stay over the previous screen.
        super.onBackPressed();

        if (toast != null)
            toast.cancel();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancelling here keeps a wrong-answer toast from staying on screen over whatever replaces
        // this activity.
        if (toast != null)
            toast.cancel();

    }



}
