/*
 * Shows the about screen and closes it through the navigator when the start image or the title is
 * tapped, or when back is pressed.
 */
package fr.fensavo.etudeseco.ui.feature.main.menu;

import android.view.View;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.databinding.ImageTextItemBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmActivity;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MenuViewModel;

/**
 * The type About activity.
 */
public class AboutActivity extends BaseVmActivity<MenuViewModel, ImageTextItemBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        View.OnClickListener clickListener = this::onViewClicked;
        binding.imageStart.setOnClickListener(clickListener);
        binding.title.setOnClickListener(clickListener);
        // The is_tablet boolean resource picks the text: tablets show the title resource stored in
        // preferences, and other devices get R.string.empty.
        binding.title.setText(getResources().getBoolean(R.bool.is_tablet) ?  preferences.getTitleRes():
                R.string.empty);
    }

    private void onViewClicked(View view) {
        navigator.finish();
    }

    /**
     * Every back route here closes the screen; the false result is returned after finish has
     * already run.
     */
    @Override
    public boolean handleBackPressed() {
        navigator.finish();
        return false;
    }
}
