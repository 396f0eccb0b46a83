/*
 * Shows the legal terms page from the legal_terms_url string resource in a WebView when a network
 * is available, and shows a text view instead when offline. The back button, the back text and
 * system back all close the screen.
 */
package fr.fensavo.etudeseco.ui.feature.main.menu;

import android.view.View;
import android.webkit.WebViewClient;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.network.util.ConnectivityChecker;
import fr.fensavo.etudeseco.databinding.WebViewBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmActivity;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MenuViewModel;

/**
 * The class Legal terms activity.
 */
public class LegalTermsActivity extends BaseVmActivity<MenuViewModel, WebViewBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_legal_terms;
    }

    @Override
    protected void initViews() {
        View.OnClickListener clickListener = this::onViewClicked;
        binding.buttonBack.setOnClickListener(clickListener);
        binding.textBack.setOnClickListener(clickListener);
        binding.textBack.setText(getResources().getBoolean(R.bool.is_tablet) ? preferences.getTitleRes() :
                R.string.empty);
        loadLegalTerms(getString(R.string.legal_terms_url));
    }

    private void onViewClicked(View view) {
        navigator.finish();
    }

    @Override
    public boolean handleBackPressed() {
        navigator.finish();
        return false;
    }

    private void loadLegalTerms(String url) {
        // JavaScript and built-in zoom are set before any load. The plain WebViewClient keeps page
        // navigation inside this WebView instead of handing it to another app.
        binding.webMain.getSettings().setJavaScriptEnabled(true);
        binding.webMain.getSettings().setBuiltInZoomControls(true);
        binding.webMain.setWebViewClient(new WebViewClient());
        // Connectivity is checked only once, when the screen opens. If the network comes or goes
        // later, the visibility chosen here stays as it is.
        if (ConnectivityChecker.isNetworkAvailable(this)) {
            binding.webMain.loadUrl(url);
            binding.webMain.setVisibility(View.VISIBLE);
            binding.textTitle.setVisibility(View.GONE);
        } else {
            binding.webMain.setVisibility(View.GONE);
            binding.textTitle.setVisibility(View.VISIBLE);
        }
    }
}
