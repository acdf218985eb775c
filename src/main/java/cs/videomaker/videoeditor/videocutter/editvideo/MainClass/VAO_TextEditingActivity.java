/*
 * Lets the user type text and style it with a text color, a background color, a font, a drop
 * shadow and an opacity, then renders the styled input to a bitmap trimmed to its visible pixels.
 * When Done is tapped with non-empty text, the text and the cropped bitmap go into the static
 * fields enteredText and resultBitmap, and the activity returns RESULT_OK and finishes. onCreate
 * binds the views and loads both color arrays before building the grids that index them. It then
 * wires the submenu buttons so that opening one panel hides the others, and prepares a full-screen
 * ad that Done shows if it has loaded and that reloads after each close.
 */
package cs.videomaker.videoeditor.videocutter.editvideo.MainClass;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.u.securekeys.SecureEnvironment;

import java.io.IOException;

import cs.videomaker.videoeditor.videocutter.editvideo.R;
import unnamed.AdEventListener;
import unnamed.AdRequestData;
import unnamed.FontAdapter;
import unnamed.FullScreenAd;
import unnamed.TextColorAdapter;

public class VAO_TextEditingActivity extends AppCompatActivity {
    /**
     * Set only by the Done handler, just before RESULT_OK. Because the fields are static, they
     * still hold the last accepted text and image after this activity finishes.
     */
    public static String enteredText;
    public static Bitmap resultBitmap;
    /**
     * Asset paths with a "font/" prefix, filled by setupFontGrid. FontAdapter and the font click
     * handler both index this same array by grid position.
     */
    public static String[] fontFiles;

    /**
     * textColors comes from color_array and feeds the text color grid. palette comes from
     * greycolor_array and feeds the background grid.
     */
    public int[] textColors;
    public int[] palette;

    /**
     * When true, the next shadow tap applies a shadow and sets this to false; when false, the next
     * tap clears the shadow and sets it back to true. It starts true, so the first tap adds a
     * shadow.
     */
    boolean shadowEnabled = true;

    private LinearLayout bottomBar;
    private FullScreenAd interstitialAd;

    // Views
    private View backButton;
    EditText textInput;
    ImageView doneButton;

    // Panels & Controls
    LinearLayout stylePanel, textColorPanel, backgroundColorPanel, fontPanel;
    LinearLayout styleButton, textColorButton, backgroundButton, shadowButton, fontButton;

    LinearLayout editPanel, alignPanel;

    GridView textColorGrid, backgroundColorGrid, fontGrid;
    ImageView shadowIcon;
    SeekBar alphaSeekBar;

    /**
     * Written by the font grid click: the flag becomes true and selectedFontIndex becomes the
     * chosen position in fontFiles.
     */
    boolean fontChanged;
    int selectedFontIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editing);
        bottomBar = findViewById(R.id.layout_buttons);

        alphaSeekBar = findViewById(R.id.opacity_seekbar);
        fontGrid = findViewById(R.id.font_grid);
        // Back button
        backButton = findViewById(R.id.text_button_back);
        fontGrid = findViewById(R.id.font_grid);
        textColorGrid = findViewById(R.id.color_grid);
        backgroundColorGrid = findViewById(R.id.bg_grid);

        editPanel = findViewById(R.id.layout_edit);
        alignPanel = findViewById(R.id.align_panel);

        textInput = findViewById(R.id.text_input);
        stylePanel = findViewById(R.id.styleSubmenu);
        textColorPanel = findViewById(R.id.textColorSubmenu);
        backgroundColorPanel = findViewById(R.id.backgroundColorSubmenu);
        fontPanel = findViewById(R.id.fontSubmenu);

        styleButton = findViewById(R.id.btnStyle);
        textColorButton = findViewById(R.id.btnTextColor);
        shadowButton = findViewById(R.id.btnShadow);
        backgroundButton = findViewById(R.id.btnBackground);
        fontButton = findViewById(R.id.btnFont);

        shadowIcon = findViewById(R.id.shadow_icon);
        doneButton = findViewById(R.id.text_button_done);
        // Colors must be loaded before the grids are set up, because both color adapters and their
        // click handlers read textColors or palette.
        loadColors();
        setupTextColorGrid();
        setupFontGrid();
        setupBackgroundGrid();
        setupPanelListeners();
        // initAds must run before loadAd, because loadAd does nothing while interstitialAd is
        // still null.
        initAds(this);
        loadAd();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This listener replaces the one set on fontButton in setupPanelListeners. It opens the
        // font panel and hides the other three; a tap while the panel is already visible does
        // nothing, so a panel closes only when another one opens.
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(VAO_TextEditingActivity.this);
                if (fontPanel.getVisibility() == View.GONE) {
                    fontPanel.setVisibility(View.VISIBLE);
                    stylePanel.setVisibility(View.GONE);
                    textColorPanel.setVisibility(View.GONE);
                    backgroundColorPanel.setVisibility(View.GONE);
                }
            }
        });

        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float scale = progress / 255f; // map 0–255 to 0–1
                // For example, progress 51 gives 51 / 255 = 0.2, so the whole EditText, background
                // included, draws at 20% opacity.
                textInput.setAlpha(scale);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * Copies each color resource array into a plain int array. Any entry that is not defined
     * becomes 0, which is transparent black.
     */
    public void loadColors() {
        // Text colors
        TypedArray colorArray = getApplication().getResources().obtainTypedArray(R.array.color_array);
        textColors = new int[colorArray.length()];
        for (int i = 0; i < colorArray.length(); i++)
            textColors[i] = colorArray.getColor(i, 0);
        // recycle returns the TypedArray to the system pool, so the array must not be read after
        // this line.
        colorArray.recycle();

        // Palette
        TypedArray greyColorArray = getApplication().getResources().obtainTypedArray(R.array.greycolor_array);
        palette = new int[greyColorArray.length()];
        for (int i = 0; i < greyColorArray.length(); i++)
            palette[i] = greyColorArray.getColor(i, 0);
        greyColorArray.recycle();


    }

    /**
     * Sets both the text color and the hint color, so an empty input shows the chosen color
     * through its hint.
     */
    private void setupTextColorGrid() {
        TextColorAdapter adapter = new TextColorAdapter(this, textColors);
        textColorGrid.setAdapter(adapter);
        textColorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes textColors, the same array the adapter was given, so grid
                // cells and colors line up.
                textInput.setTextColor(textColors[position]);
                textInput.setHintTextColor(textColors[position]);
            }
        });
    }

    /**
     * Hides the text color, background and font panels at start; the style panel keeps whatever
     * visibility the layout gives it. Every button first hides the keyboard so the panel it opens
     * is not covered.
     */
    private void setupPanelListeners() {
        textColorPanel.setVisibility(View.GONE);
        backgroundColorPanel.setVisibility(View.GONE);
        fontPanel.setVisibility(View.GONE);

        styleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(VAO_TextEditingActivity.this);
                if (stylePanel.getVisibility() == View.GONE) {
                    stylePanel.setVisibility(View.VISIBLE);
                    textColorPanel.setVisibility(View.GONE);
                    backgroundColorPanel.setVisibility(View.GONE);
                    fontPanel.setVisibility(View.GONE);
                }
            }

        });

        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(VAO_TextEditingActivity.this);
                if (textColorPanel.getVisibility() == View.GONE) {
                    textColorGrid.setVisibility(View.GONE);
                    textColorGrid.setVisibility(View.VISIBLE);
                    textColorPanel.setVisibility(View.VISIBLE);
                    stylePanel.setVisibility(View.GONE);
                    backgroundColorPanel.setVisibility(View.GONE);
                    fontPanel.setVisibility(View.GONE);
                }
            }

        });

        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(VAO_TextEditingActivity.this);
                if (backgroundColorPanel.getVisibility() == View.GONE) {
                    backgroundColorPanel.setVisibility(View.VISIBLE);
                    stylePanel.setVisibility(View.GONE);
                    textColorPanel.setVisibility(View.GONE);
                    fontPanel.setVisibility(View.GONE);
                }
            }

        });

        shadowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(VAO_TextEditingActivity.this);
                if (shadowEnabled) {
                    // Radius 3 with offset (-1, 1) draws the shadow one pixel left of and one
                    // pixel below the glyphs.
                    textInput.setShadowLayer(3f, -1f, 1f, getResources().getColor(R.color.colorblack_app));
                    shadowIcon.setImageResource(R.drawable.shadow_enabled);
                    shadowEnabled = false;
                } else {
                    shadowIcon.setImageResource(R.drawable.shadow_enabled__0);
                    // A radius of 0 removes the shadow layer, so the color passed here has no
                    // effect.
                    textInput.setShadowLayer(0, 0, 0, Color.WHITE);
                    shadowEnabled = true;
                }

            }

        });
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(VAO_TextEditingActivity.this);
                if (fontPanel.getVisibility() == View.GONE) {
                    fontPanel.setVisibility(View.VISIBLE);
                    stylePanel.setVisibility(View.GONE);
                    textColorPanel.setVisibility(View.GONE);
                    backgroundColorPanel.setVisibility(View.GONE);
                }
            }

        });

    }

    /**
     * Static, so it can be called with any activity. Flag 0 asks the system to hide the keyboard
     * however it was shown.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Draws the view at its current size onto a new ARGB_8888 bitmap. The view must already be
     * laid out, because a width or height of 0 makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap captureViewBitmap(View v) {
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        return bmp;
    }

    /**
     * Besides the background grid, this also wires the Done button. The chosen background is
     * applied to the live input only, because Done clears it before capturing.
     */
    private void setupBackgroundGrid() {
        TextColorAdapter adapter = new TextColorAdapter(this, palette);
        backgroundColorGrid.setAdapter(adapter);
        backgroundColorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textInput.setBackgroundColor(palette[position]);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected; text made only of spaces passes and
                // gets captured.
                if ("".equals(textInput.getText().toString())) {
                    Toast.makeText(VAO_TextEditingActivity.this, "PLASE ENTER TEXT", Toast.LENGTH_SHORT).show();
                } else {
                    enteredText = textInput.getText().toString();
                    // Clearing the background and hiding the cursor before capture leaves only the
                    // glyphs and shadow opaque, which lets cropToContent trim the bitmap down to
                    // the text.
                    textInput.setBackgroundColor(Color.TRANSPARENT);
                    textInput.setCursorVisible(false);
                    resultBitmap = captureViewBitmap(textInput);
                    resultBitmap = cropToContent(resultBitmap);

                    setResult(RESULT_OK);
                    finish();
                    // finish() only schedules the close, so the ad can still be shown from this
                    // activity's context right after it.
                    showAd();
                }
            }
        });
    }

    /**
     * Reads every pixel with getPixel to find the bounding box of pixels whose alpha is above 0,
     * then copies that box. For example, visible pixels spanning x 10..49 and y 5..19 give a 40x15
     * bitmap taken from (10, 5). A fully transparent input returns null.
     */
    Bitmap cropToContent(Bitmap bmp) {
        // The minimums start past the far edges and the maximums start at -1, so the first visible
        // pixel sets all four bounds.
        int minX = bmp.getWidth(), minY = bmp.getHeight(), maxX = -1, maxY = -1;
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                // The mask removes sign extension from the shift: 0x80FFFFFF >> 24 gives
                // 0xFFFFFF80, and masking with 0xFF gives alpha 128.
                int alpha = (bmp.getPixel(x, y) >> 24) & 0xFF;
                if (alpha > 0) { // visible pixel
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }
        if (maxX < minX || maxY < minY) return null; // empty

        return Bitmap.createBitmap(bmp, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }


    /**
     * Lists the "font" assets folder and prefixes each name with "font/", turning it into a path
     * from the assets root. For example, "x.ttf" becomes "font/x.ttf", the form that
     * Typeface.createFromAsset expects.
     */
    private void setupFontGrid() {
        // Font files from the assets "font" folder
        try {
            fontFiles = getAssets().list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If listing throws, fontFiles keeps its earlier value; while that value is null, the grid
        // gets no adapter and no click handler.
        if (fontFiles != null) {
            for (int i = 0; i < fontFiles.length; i++) {
                fontFiles[i] = "font/" + fontFiles[i]; // add prefix
            }

            FontAdapter adapter = new FontAdapter(this, fontFiles);
            fontGrid.setAdapter(adapter);
            fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A new Typeface is created from the asset on every tap, even when the same
                    // font is chosen again.
                    textInput.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[position]));
                    fontChanged = true;
                    selectedFontIndex = position;
                }
            });
        }
    }

    /**
     * Reading the ad unit id through SecureEnvironment keeps the key out of plain code. Closing an
     * ad calls loadAd, so another ad can be ready for the next Done.
     */
    private void initAds(Context c) {
        interstitialAd = new FullScreenAd(c);
        interstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        interstitialAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {
                // Load next ad
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load is only passed on to the parent listener. Another request is made
                // only when loadAd runs again, which happens in onCreate or after an ad closes.
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    private void loadAd() {
        // Skips the request while an ad is already loaded, so an ad that has loaded but not been
        // shown is not replaced.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequestData.Builder()
                    .build());
        }
    }

    private void showAd() {
        // Does nothing if no ad has loaded yet, so Done never waits for an ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
