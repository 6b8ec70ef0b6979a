package ru.renvivia.motivationsimulator.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.listeners.BackClickListener;

import ru.renvivia.motivationsimulator.R;

/**
 * UI часть фрагмента с инструкцией
 */
public final class InstructionFragment extends Fragment {
    /**
     * Kind handed to the back-button listener.
     */
    public static final int BACK_KIND = 0;


    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instruction, container, false);
        // Only the back button is wired; it gets kind 0 and this fragment.
        view.findViewById(R.id.btn_back_instruction)
                .setOnClickListener(new BackClickListener(BACK_KIND, this));
        return view;
    }
}
