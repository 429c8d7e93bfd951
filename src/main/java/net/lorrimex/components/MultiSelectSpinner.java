package net.lorrimex.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.MainActivity;

import unnamed.CatalogLoader;
import unnamed.DialogClickHandler;
import unnamed.FilterStore;
import unnamed.ParamPair;
import unnamed.SpinnerCancelListener;
import unnamed.StringUtils;

/**
 * The genre choice in the main window's action bar. Item 0 is a heading; item i (from 1) is
 * MainActivity.categories[i - 1]. A tap opens a multi-choice dialog; OK (DialogClickHandler 0)
 * stores the ticks and applies them to the catalogue.
 */
public class MultiSelectSpinner extends AppCompatSpinner {
    /**
     * The spinner whose ticks lastSelection holds. The action bar rebuilds the spinner often;
     * while this is set a new one takes the ticks over, and clearing it (a new section) drops them.
     */
    public static MultiSelectSpinner cachedSpinner;
    /** The ticks last confirmed with OK, indexed like the items. */
    public static boolean[] checkedItems;
    /** The ticks in force; null after a filter reset. */
    public static boolean[] lastSelection;

    private List<String> items = new ArrayList<>();
    private boolean[] selection = new boolean[0];

    public MultiSelectSpinner(Context context) {
        super(context);
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        if (cachedSpinner == null) {
            lastSelection = null;
        }
        cachedSpinner = this;
        selection = new boolean[this.items.size()];
        if (lastSelection != null && lastSelection.length == selection.length) {
            System.arraycopy(lastSelection, 0, selection, 0, selection.length);
        }
        showSummary();
    }

    @Override
    public boolean performClick() {
        // Until category_list has arrived there is only the heading and nothing to choose.
        if (items.size() < 2) {
            return true;
        }
        final boolean[] checked = selection.clone();
        String[] names = items.subList(1, items.size()).toArray(new String[0]);
        boolean[] dialogChecks = Arrays.copyOfRange(checked, 1, checked.length);

        AlertDialog.Builder builder = createBuilder();
        builder.setTitle(items.get(0));
        builder.setMultiChoiceItems(names, dialogChecks, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                checked[which + 1] = isChecked;
            }
        });
        builder.setPositiveButton(android.R.string.ok, new DialogClickHandler(0, this, checked));
        builder.setOnCancelListener(new SpinnerCancelListener());
        builder.create().show();
        return true;
    }

    /**
     * Puts the confirmed ticks (lastSelection) into FilterStore.genres and reloads the catalogue
     * from its first page.
     */
    public void applySelection() {
        boolean[] chosen = lastSelection != null ? lastSelection : new boolean[items.size()];
        selection = chosen.clone();
        FilterStore.genres.clear();
        for (int i = 1; i < chosen.length && i - 1 < MainActivity.categories.size(); i++) {
            if (chosen[i]) {
                FilterStore.genres.add(((ParamPair) MainActivity.categories.get(i - 1)).id);
            }
        }
        showSummary();
        MainActivity.gridAdapter.page = 1;
        CatalogLoader.loadCatalog(1);
        Activity activity = TheApp.getCurrentActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).updateFilterBar();
        }
    }

    /** Shows the heading, followed by the chosen genres when there are any. */
    private void showSummary() {
        String text = "";
        if (!items.isEmpty()) {
            ArrayList<String> chosen = new ArrayList<>();
            for (int i = 1; i < selection.length && i < items.size(); i++) {
                if (selection[i]) {
                    chosen.add(items.get(i));
                }
            }
            text = chosen.isEmpty() ? items.get(0) : items.get(0) + ": " + TextUtils.join(", ", chosen);
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                Collections.singletonList(text)));
    }

    /** A dialog builder in the app's theme; the action bar hands its views a wrapped context. */
    private AlertDialog.Builder createBuilder() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity
                ? StringUtils.createDialogBuilder((Activity) context)
                : new AlertDialog.Builder(getContext());
    }
}
