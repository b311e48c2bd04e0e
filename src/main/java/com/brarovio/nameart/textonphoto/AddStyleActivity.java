/*
 * Lets the user restyle the text before it goes back to MyNameArt. The preview is seeded from
 * SharedImageStore.textSource, and two tabs (a font picker and a color picker) report picks
 * through StyleSelectionListener, which applies each pick to the preview and sets fontChanged or
 * colorChanged. The OK button copies those flags and the non-empty preview text into static fields
 * on MyNameArt, sets RESULT_OK and finishes. MyNameArt.fontMode decides which font fragment fills
 * the first tab.
 */
package com.brarovio.nameart.textonphoto;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.brarovio.nameart.textonphoto.utils.SharedImageStore;

import java.util.ArrayList;
import java.util.List;

public class AddStyleActivity extends android.support.v7.app.AppCompatActivity implements StyleSelectionListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    TextView previewText, addTextButton;
    /**
     * Typeface last loaded from assets by onFontSelected.
     */
    Typeface currentTypeface;
    /**
     * Becomes true on the first font pick. On OK it is copied to MyNameArt.fontChanged, even when
     * no text is returned.
     */
    boolean fontChanged = false;
    boolean colorChanged = false;
    /**
     * Set by the page-change listener: true on page 0 (Font) and false on page 1 (Color). It
     * starts true because the pager opens on page 0.
     */
    boolean isFontTab = true;
    /**
     * Indexed by tab position, so index 0 is the Font tab and index 1 is the Color tab.
     */
    private int[] tabIcons = {
            R.drawable.ic_font,
            R.drawable.text_color_picker
    };
    /**
     * Static, so it outlives this activity. It is set to 1 whenever OK returns non-empty text.
     */
    public static int returnFlag = 1;

    /**
     * Pager adapter built from two parallel lists, where the fragment and the title at the same
     * index form one page. addFragment must be called once per page before setAdapter, and it
     * keeps both lists the same length.
     */
    class TabAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // ViewPager asks only for positions 0 to getCount()-1. Any other index throws
            // IndexOutOfBoundsException.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            titleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

    /**
     * Adds the pages in the order Font, then Color. The order matters because onPageSelected
     * treats position 0 as the font tab and setupTabIcons gives icon 0 to it. A fontMode of 0 uses
     * FontFragment, and any other value uses FontStyleFragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        if(MyNameArt.fontMode==0) {
            adapter.addFragment(new FontFragment(), "Font");
            adapter.addFragment(new ColorFragment(), "Color");
        }else{
            adapter.addFragment(new FontStyleFragment(), "Font");
            adapter.addFragment(new ColorFragment(), "Color");
        }
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position==0){
                    isFontTab=true;
                }
                else {
                    isFontTab = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * getTabAt returns the tabs created by setupWithViewPager, so this must run after that call
     * and needs both pages to exist.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
    }

    @Override
    public void onFontSelected(int typefaceIndex) {
        // typefaceIndex selects an asset path in SharedImageStore.fontPaths, and an index outside
        // that array throws. Each pick loads the font from assets again.
        currentTypeface = Typeface.createFromAsset(getAssets(), SharedImageStore.fontPaths[typefaceIndex]);
        previewText.setTypeface(currentTypeface);
        fontChanged = true;
    }

    @Override
    public void onColorSelected(int colorIndex) {
        // colorIndex is ignored. The preview takes whatever MyNameArt.selectedColor holds at the
        // moment of the call, so the picker must store the color there first.
        previewText.setTextColor(MyNameArt.selectedColor);
        colorChanged = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_text_activity);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        previewText = findViewById(R.id.previewText);
        previewText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the text reaches 50 characters, the preview drops to size 25. Nothing here
                // raises the size again if the text later gets shorter.
                if(s.toString().length()>=50){
                    previewText.setTextSize(25);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after the watcher is attached, so a 60-character starting text shrinks the preview
        // right away.
        previewText.setText(SharedImageStore.textSource.getText().toString());
        addTextButton = findViewById(R.id.add_text);
        addTextButton.setText("OK");

        addTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are published before the emptiness check, so they reach MyNameArt
                // even when the text is empty.
                MyNameArt.fontChanged = fontChanged;
                MyNameArt.colorChanged = colorChanged;
                if (isFontTab) {
                    // With empty text, enteredText and the result are left alone, but finish()
                    // still runs. The caller then gets whatever result was already set,
                    // RESULT_CANCELED by default.
                    if (!previewText.getText().toString().isEmpty()) {
                        MyNameArt.enteredText = previewText.getText().toString();
                        previewText.setText("");
                        // The Intent carries no extras. The text travels through the static
                        // MyNameArt.enteredText.
                        setResult(RESULT_OK, new Intent(getApplicationContext(), MyNameArt.class));
                        returnFlag = 1;

                    }
                } else {
                    if (!previewText.getText().toString().isEmpty()) {
                        MyNameArt.enteredText = previewText.getText().toString();
                        previewText.setText("");
                        setResult(RESULT_OK, new Intent(getApplicationContext(), MyNameArt.class));
                        returnFlag = 1;
                    }
                }
                finish();
            }
        });

        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        // Creates one tab per page, titled by getPageTitle, so setupViewPager must have set the
        // adapter first.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
    }
}
