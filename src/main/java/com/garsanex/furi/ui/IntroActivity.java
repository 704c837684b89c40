/*
 * Shows three onboarding slides on the primary colour, with a Done button in place of Skip.
 * Pressing Done records in UserPrefs that onboarding is finished, opens LoginActivity and closes
 * the intro so it is not left on the back stack.
 */
package com.garsanex.furi.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garsanex.furi.R;
import com.garsanex.furi.util.UserPrefs;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;

public class IntroActivity extends AppIntro {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Make sure you don't call setContentView!

        // Call addSlide passing your Fragments.
        // You can use AppIntroFragment to use a pre-built fragment
        SliderPage sliderPage1 = new SliderPage();
        sliderPage1.setTitle("Unlimited Music");
        sliderPage1.setDescription("Streaming made easy!");
        sliderPage1.setImageDrawable(R.drawable.onboard_stream);
        sliderPage1.setBgColor(getResources().getColor(R.color.colorPrimary));
        // Each SliderPage only holds values. These are passed to AppIntroFragment.newInstance,
        // which builds the slide that is actually added.
        addSlide(AppIntroFragment.newInstance(sliderPage1.getTitle(), sliderPage1.getDescription(), sliderPage1.getImageDrawable(), sliderPage1.getBgColor()));

        SliderPage sliderPage2 = new SliderPage();
        sliderPage2.setTitle("Curated Playlist");
        sliderPage2.setDescription("Enjoy great features including playlist, radio selection and social sharing");
        sliderPage2.setImageDrawable(R.drawable.onboard_playlist);
        sliderPage2.setBgColor(getResources().getColor(R.color.colorPrimary));
        addSlide(AppIntroFragment.newInstance(sliderPage2.getTitle(), sliderPage2.getDescription(), sliderPage2.getImageDrawable(), sliderPage2.getBgColor()));

        SliderPage sliderPage3 = new SliderPage();
        sliderPage3.setTitle("Artists & Albums");
        sliderPage3.setDescription("Amazing collection of Artists and Albums! Old & New!");
        sliderPage3.setImageDrawable(R.drawable.onboard_artists);
        sliderPage3.setBgColor(getResources().getColor(R.color.colorPrimary));
        addSlide(AppIntroFragment.newInstance(sliderPage3.getTitle(), sliderPage3.getDescription(), sliderPage3.getImageDrawable(), sliderPage3.getBgColor()));

        // Override bar/separator color.
        setBarColor(getResources().getColor(R.color.colorAccent));

        // Hide Skip button.
        setDoneText("Done");
        // With Skip hidden, Done is the button that leads to finishIntro.
        showSkipButton(false);

        setProgressButtonEnabled(true);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        // Only defers to AppIntro. Unlike Done, it neither sets the onboarding flag nor opens
        // login.
        super.onSkipPressed(currentFragment);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        finishIntro();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    private void finishIntro() {
        // Saved before leaving, so the flag is set even if the user then abandons login.
        UserPrefs.setOnboardingDone(getApplicationContext(), true);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // finish removes the intro from the back stack, so pressing Back on the login screen does
        // not return here.
        finish();
    }
}
