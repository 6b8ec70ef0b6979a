/*
 * Shows the settings screen: the stored reminder time and seven clickable views. onCreateView
 * finds every view, writes the time from MainActivity's static hours and minutes into the two text
 * fields, then attaches a listener to each clickable view. Each listener gets this fragment and a
 * number, so it can reach the public view fields. mTimeAlloc must run after the text fields are
 * found.
 */
package ru.renvivia.motivationsimulator.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.listeners.SettingsActionListener;
import app.listeners.SettingsMenuListener;
import app.listeners.SettingsTimeUpdater;
import app.storage.SettingsStore;

import ru.renvivia.motivationsimulator.MainActivity;
import ru.renvivia.motivationsimulator.R;

/**
 * UI часть фрагмента с настройками
 */
public final class SettingsFragment extends Fragment {
    /**
     * Number passed to the first listener of each of the two listener classes.
     */
    public static final int DEFAULT_SETTING = 0;


    /**
     * Кнопка назад и btn
     */
    public ImageView mBtnBack;
    public TextView mPolicyBtn, mTermsBtn,
            mTextHours, mTextMinutes, mBtnReview, mBtnShare, mBtnMail;
    public LinearLayout mBtnTime;

    /**
     * SharedPreferences
     */
    public SettingsStore mPrefs;


    /**
     * Built with this fragment when the fragment is constructed, before any view exists.
     */
    @SuppressLint("SetTextI18n")
    public final SettingsTimeUpdater mTimeUpdater = new SettingsTimeUpdater(this);

    /**
     * Отправляем корректное время в текстовые поля
     */
    public void mTimeAlloc() {
        // Hours are written unpadded: 9 shows as "9".
        mTextHours.setText("" + MainActivity.hours);
        // Minutes of one digit get a leading zero: 5 shows as "05", while 30 stays "30".
        String subResult = String.valueOf(MainActivity.minutes).length() <= 1
                ? "0" + MainActivity.minutes
                : String.valueOf(MainActivity.minutes);
        mTextMinutes.setText(subResult);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        mBtnBack = view.findViewById(R.id.btn_back_settings);
        mPolicyBtn = view.findViewById(R.id.btn_policy);
        mTermsBtn = view.findViewById(R.id.btn_terms);
        mBtnTime = view.findViewById(R.id.linear_btn_time_settings);
        mTextHours = view.findViewById(R.id.text_hours_time_settings);
        mTextMinutes = view.findViewById(R.id.text_minutes_time_settings);
        mBtnReview = view.findViewById(R.id.text_review_settings);
        mBtnShare = view.findViewById(R.id.text_share_settings);
        mBtnMail = view.findViewById(R.id.text_mail_settings);

        // Runs only after mTextHours and mTextMinutes are found; called earlier, setText would hit
        // null fields.
        mTimeAlloc();

        // Listener classes alternate, and within each class the numbers run 0 to 3 and 0 to 2, so
        // the class and number together differ for each of the seven views.
        mBtnBack.setOnClickListener(new SettingsActionListener(this, DEFAULT_SETTING));
        mPolicyBtn.setOnClickListener(new SettingsMenuListener(this, DEFAULT_SETTING));
        mTermsBtn.setOnClickListener(new SettingsActionListener(this, 1));
        mBtnTime.setOnClickListener(new SettingsMenuListener(this, 1));
        mBtnReview.setOnClickListener(new SettingsActionListener(this, 2));
        mBtnShare.setOnClickListener(new SettingsMenuListener(this, 2));
        mBtnMail.setOnClickListener(new SettingsActionListener(this, 3));

        return view;
    }
}
