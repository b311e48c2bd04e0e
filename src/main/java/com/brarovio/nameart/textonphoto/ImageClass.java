/*
 * Voice-to-text screen. The speak button launches the system speech recognizer for the te-IN
 * locale, and each recognized phrase is appended to speechText. The copy button returns the
 * accumulated text, both as the "TEXT" extra and in the static MyNameArt.enteredText, then
 * finishes, and the clear button empties the text. A Facebook banner is loaded into adContainer,
 * and a Google smart banner takes its place if that load fails.
 */
package com.brarovio.nameart.textonphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class ImageClass extends Activity {
    AdView adView;
    Button copyButton,clearButton;
    private ImageView speakButton;

    private TextView speechText;
    /**
     * Request code that ties onActivityResult back to startSpeechRecognition.
     */
    private final int speechRequestCode = 100;

    private void startSpeechRecognition() {
        Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The Telugu (India) tag is passed as preference and language; the model is free form.
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "te-IN");
        String languageToLoad = "te-IN";
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageToLoad);
        // If no activity can handle the recognizer intent, startActivityForResult throws. The
        // exception is caught here and only a toast is shown.
        try {
            startActivityForResult(speechIntent, speechRequestCode);
        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(),"Please Check Your Network Connection!",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent speechData) {
        super.onActivityResult(requestCode, resultCode, speechData);
        // Only results for speechRequestCode with RESULT_OK are used, so cancellations and other
        // requests are ignored.
        if (requestCode == speechRequestCode && resultCode == RESULT_OK) {
            if (speechData != null) {
                ArrayList<String> results = speechData.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Takes the first entry, the recognizer's top match. Three spaces follow each
                // phrase, so "ab" and then "cd" build "ab   cd   ".
                String text = results.get(0);
                speechText.append(text+"   ");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_screen);
        // The Facebook banner is created here, but it joins adContainer only in onAdLoaded.
        adView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContainer = findViewById(R.id.adContainer);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Fall back to a Google banner when the Facebook banner fails
                final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(ImageClass.this);
                adView.setAdUnitId(getString(R.string.banner_id));
                // Exceptions from swapping views are swallowed, and the Google banner still loads
                // afterwards.
                try {
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }
                } catch (Exception p) {
                }
                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                adView.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (adContainer != null) {
                    adContainer.addView(adView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        adView.setAdListener(adListener);
        adView.loadAd();
        copyButton = findViewById(R.id.copyText);
        clearButton=findViewById(R.id.clearText);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String valueToPass = speechText.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("TEXT", valueToPass);
                // The text is published twice, as the "TEXT" extra and through the static field.
                MyNameArt.enteredText = speechText.getText().toString();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speechText.setText("");
                Toast.makeText(getApplicationContext(),"Text Cleared",Toast.LENGTH_SHORT).show();
            }
        });

        // Binding speechText after the button listeners works because those listeners read it only
        // when clicked.
        speechText = (TextView) findViewById(R.id.txtSpeechInput);
        speakButton = (ImageView) findViewById(R.id.btnSpeak);
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpeechRecognition();
            }
        });
    }
}
