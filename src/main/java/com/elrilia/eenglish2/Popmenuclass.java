/*
 * Shows an about dialog built from the popform layout, whose cancel button closes it;
 * MainActivity1 opens it from its options menu.
 */
package com.elrilia.eenglish2;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class Popmenuclass extends DialogFragment implements View.OnClickListener {

    Button bucancel;
    View form;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        form = inflater.inflate(R.layout.popform,container,false);
       bucancel = form.findViewById(R.id.bucancel);


        bucancel.setOnClickListener(this);

         // getDialog is available here because the fragment is shown as a dialog through show().
         getDialog().setTitle("حول انكليزي 2");




        return form;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
