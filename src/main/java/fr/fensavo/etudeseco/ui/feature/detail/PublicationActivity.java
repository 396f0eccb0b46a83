/*
 * Shows one publication: its edition date, title, HTML content, image and a speed-dial menu for
 * share, save or unsave, and PDF. initViews asks DetailViewModel to fetch the publication named by
 * the intent extras or by a pending push id, then observes the view model's publication holder.
 * Each emission runs bindPublication, which fills the views, registers the listeners and rebuilds
 * the speed-dial items. Clicks and speed-dial selections share the publication kept by the latest
 * bind, the tracker injected from outside, and the canOpenPdf flag, which blocks repeat PDF opens
 * until onResume sets it again. Back navigation either opens the main screen or finishes,
 * depending on the FROM_PUSH_KEY extra.
 */
package fr.fensavo.etudeseco.ui.feature.detail;

import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.joanzapata.iconify.IconDrawable;
import com.leinardi.android.speeddial.SpeedDialActionItem;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;
import fr.fensavo.etudeseco.network.auth.AuthUrlFactory;
import fr.fensavo.etudeseco.databinding.WebContentBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmActivity;
import fr.fensavo.etudeseco.ui.feature.detail.viewmodel.DetailViewModel;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;
import fr.fensavo.etudeseco.utils.helper.DateFormatter;
import fr.fensavo.etudeseco.utils.helper.MediaLauncher;
import fr.fensavo.etudeseco.utils.iconif.CaIconsIcons;

import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class PublicationActivity extends BaseVmActivity<DetailViewModel, WebContentBinding> implements MediaLauncher.PdfOpenCallback {

    /**
     * Package-private so PublicationInjector can assign it; every click and speed-dial handler
     * uses it to tag touches.
     */
    AnalyticsTracker tracker;
    private PublicationEntity publication;
    /**
     * Both items are rebuilt on each bind and swapped into speed-dial slot 1 whenever the saved
     * state flips.
     */
    private SpeedDialActionItem saveFab;
    private SpeedDialActionItem unsaveFab;

    /**
     * Cleared right before MediaLauncher.openPdf and set back in onResume, so taps made while a
     * PDF is opening are ignored.
     */
    private boolean canOpenPdf = true;

    @Override
    protected void initViews() {
        // Both spinners start hidden; bindPublication shows the bottom one while the holder's
        // value is null.
        binding.progressBottom.setVisibility(View.GONE);
        binding.progressTop.setVisibility(View.INVISIBLE);

        // An explicit idPublication extra starts a fetch; the locale extra may be null, which the
        // view model treats the same as French.
        if (getIntent().getStringExtra("idPublication") != null) {
            viewModel.fetchPublication(getIntent().getStringExtra("locale"), getIntent().getStringExtra("idPublication"));
        }

        // launched from Push
        if (preferences.getPushPublicationId() != null) {
            // The push id and locale are cleared right after use so later runs of initViews do not
            // fetch that publication again; this branch and the intent branch can both run in one
            // call.
            viewModel.fetchPublication(preferences.getPushLocale(), preferences.getPushPublicationId());
            preferences.setPushPublicationId(null);
            preferences.setPushLocale(null);
        }

        // Every value the holder emits, null included, goes to bindPublication.
        viewModel.getPublicationHolder().observe(this, this::bindPublication);

        // Scrollbars are hidden on the WebView; move events over it are consumed in
        // onContentTouch.
        binding.webContent.setVerticalScrollBarEnabled(false);
        binding.webContent.setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hide the spinner and allow the PDF to be opened again when the user comes back
        binding.progressTop.setVisibility(View.INVISIBLE);
        canOpenPdf = true;
    }

    /**
     * Bind the publication entity to the screen.
     *
     * @param entity handle the publication entity values
     */
    public void bindPublication(final PublicationEntity entity) {
        // show the progress while no publication is available
        if (entity == null) {
            binding.progressBottom.setVisibility(View.VISIBLE);
            return;
        }

        // hide the progress while a detail is displayed
        binding.progressBottom.setVisibility(View.GONE);

        // Kept for the click and speed-dial handlers, which always act on the most recently bound
        // publication.
        publication = entity;

        // Dates use French formatting only when the user reports French; every other
        // case falls back to English.
        Locale locale = viewModel.getUser().isFrench() ? Locale.FRANCE : Locale.ENGLISH;

        // getSequence is passed to Date as milliseconds since the epoch, formatted in the locale
        // chosen above, then inserted into the edition string resource.
        binding.textSubtitle.setText(getResources()
                .getString(R.string.publication_tv_edition, DateFormatter.formatDate(new Date(publication.getSequence()), locale)));
        binding.textBody.setText(publication.getTitle());
        // The inline style makes the page fill the view with no margin or padding and scales
        // images down to the view width; the entity's category text follows the style block as the
        // HTML body.
        binding.webContent.loadData("<style type=\"text/css\">html, body {" +
                "width:100%;" +
                "height: 100%;" +
                "margin: 0px;" +
                "padding: 0px;" +
                "}" +
                "img{" +
                "display: inline;" +
                " height: auto;" +
                " max-width: 100%;" +
                "}" +
                "</style>" + publication.getCategory(), "text/html; charset=UTF-8", null);
        binding.webContent.setOnTouchListener(this::onContentTouch);
        binding.layoutContent.setOnClickListener(this::closeSpeedDial);

        // The image URL goes through AuthUrlFactory before Glide loads it, center-cropped, with a
        // placeholder shown until it arrives.
        Glide.with(this)
                .load(AuthUrlFactory.createAuthUrl(publication.getImageUrl()))
                .apply(RequestOptions.centerCropTransform())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_publication))
                .into(binding.mediaImage);

        // One listener serves the back button, back text, image and play button; onClick
        // dispatches by view id.
        View.OnClickListener clickListener = this::onClick;

        // Allow back navigation
        binding.backButton.setOnClickListener(clickListener);
        binding.backText.setOnClickListener(clickListener);

        binding.backText.setText(preferences.getTitleRes());
        binding.mediaImage.setOnClickListener(clickListener);

        // Any scroll of the content closes the speed dial if it is open.
        binding.scrollContent.getViewTreeObserver().addOnScrollChangedListener(() -> collapseSpeedDialIfOpen());

        // The play button appears only when the publication has a tag or an author; with neither
        // it is hidden.
        if (publication.getTag() == null && publication.getAuthor() == null) {
            binding.playButton.setVisibility(View.GONE);
        } else {
            binding.playButton.setBackground(new IconDrawable(this, CaIconsIcons.ca_play)
                    .colorRes(R.color.colorPrimary)
                    .actionBarSize());
            binding.playButton.setOnClickListener(clickListener);
            binding.playButton.setVisibility(View.VISIBLE);
        }

        // Configure the speedDial, dropping the items of an earlier bind
        binding.speedDial.clearActionItems();
        // Share is added first, so it sits at index 0 and the save or unsave item at index 1,
        // which onSpeedDialSelected relies on when it calls replaceActionItem with 1.
        binding.speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_share, new IconDrawable(this, CaIconsIcons.ca_tous_reseaux).colorRes(R.color.white_default))
                .setLabelBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setLabelColor(ContextCompat.getColor(this, R.color.white_default))
                .setLabel(getString(R.string.publication_tv_share))
                .create());

        // The save and unsave items share an icon and differ only in id and label; only one of
        // them is in the menu at a time.
        saveFab = new SpeedDialActionItem.Builder(R.id.fab_save, new IconDrawable(this, CaIconsIcons.ca_livre1).colorRes(R.color.white_default))
                .setLabelBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setLabelColor(ContextCompat.getColor(this, R.color.white_default))
                .setLabel(getString(R.string.publication_tv_save))
                .create();

        unsaveFab = new SpeedDialActionItem.Builder(R.id.fab_unsave, new IconDrawable(this, CaIconsIcons.ca_livre1).colorRes(R.color.white_default))
                .setLabelBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setLabelColor(ContextCompat.getColor(this, R.color.white_default))
                .setLabel(getString(R.string.publication_tv_unsave))
                .create();

        // save | unsave state will be computed from disk
        binding.speedDial.addActionItem(viewModel.isSaved(publication.getRevision()) ? unsaveFab : saveFab);

        // The PDF entry is offered only when the subtitle is non-null, the same check the image
        // and play clicks make before opening a PDF.
        if (publication.getSubtitle() != null) {
            binding.speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_pdf, R.drawable.ic_open_pdf_white)
                    .setLabelBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
                    .setLabelColor(ContextCompat.getColor(this, R.color.white_default))
                    .setLabel(getString(R.string.publication_tv_pdf))
                    .create());
        }

        binding.speedDial.setOnActionSelectedListener(this::onSpeedDialSelected);
    }

    /**
     * Close the SpeedDial when the WebView is touched; move events are consumed.
     *
     * @param webView web View trigger event
     * @param event   touch event
     * @return boolean
     */
    private boolean onContentTouch(View webView, MotionEvent event) {
        if (binding.speedDial.isOpen()) {
            binding.speedDial.close();
        }
        // Returning true for ACTION_MOVE keeps the WebView from handling moves itself, while
        // downs, ups and other events still reach it; the speed dial is closed on any touch.
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    /**
     * Click action will close the SpeedDial
     *
     * @param v view trigger
     */
    private void closeSpeedDial(View v) {
        binding.speedDial.close();
    }

    /**
     * Close the SpeedDial element if it is open
     */
    private void collapseSpeedDialIfOpen() {
        if (binding.speedDial.isOpen()) {
            binding.speedDial.close();
        }
    }

    /**
     * Both back entry points go through navigateBack; they differ only in the value they return to
     * the caller.
     */
    @Override
    public boolean handleBackPressed() {
        navigateBack();
        return false;
    }

    @Override
    public boolean goBack() {
        navigateBack();
        return true;
    }

    /**
     * Dispatch Click events from SpeedDial button
     *
     * @param actionItem the SpeedDial triggered item
     */
    public boolean onSpeedDialSelected(SpeedDialActionItem actionItem) {

        switch (actionItem.getId()) {
            case R.id.fab_share:
                tracker.tagTouch(getString(R.string.xiti_view_publication_share), getString(R.string.xiti_chapter_publication_share),
                        publication.getUrl(), viewModel.getUser());
                // The subtitle is what gets shared as text, while analytics record the url.
                navigator.shareText(this, publication.getSubtitle());
                break;
            case R.id.fab_save:
                tracker.tagTouch(getString(R.string.xiti_view_publication_save), getString(R.string.xiti_chapter_publication_save),
                        publication.getUrl(), viewModel.getUser());
                // The menu swap comes before the toggle so the item reflects the new state at
                // once; slot 1 is the save or unsave position set in bindPublication.
                binding.speedDial.replaceActionItem(unsaveFab, 1);
                viewModel.toggleSaved(publication.getRevision());
                break;
            case R.id.fab_unsave:
                tracker.tagTouch(getString(R.string.xiti_view_publication_delete), getString(R.string.xiti_chapter_publication_delete),
                        publication.getUrl(), viewModel.getUser());
                binding.speedDial.replaceActionItem(saveFab, 1);
                // Unsave calls the same toggleInLibrary as save, so the DAO call is expected to
                // toggle the stored flag.
                viewModel.toggleSaved(publication.getRevision());
                break;
            case R.id.fab_pdf:
                // Only the first tap opens a PDF; the top spinner stays visible until onResume
                // hides it and re-arms the flag.
                if (canOpenPdf) {
                    tracker.tagTouch(getString(R.string.xiti_view_publication_pdf), getString(R.string.xiti_chapter_publication_pdf),
                            publication.getUrl(), viewModel.getUser());
                    binding.progressTop.setVisibility(View.VISIBLE);
                    canOpenPdf = false;
                    MediaLauncher.openPdf(this, publication, this);
                }
                break;
            default:
                Timber.i("Ignored Switch case : %s ", Integer.toString(actionItem.getId()));
        }
        // Returns true for every id, ignored ones included.
        return true;
    }

    /**
     * Resolve Click events in PublicationActivity
     */
    public void onClick(View view) {
        // Any click closes the speed dial first, whichever view it came from.
        binding.speedDial.close();
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.tv_back:
                navigateBack();
                break;
            case R.id.image_play:
                // With neither tag nor author the play click takes the PDF path under the same
                // subtitle and canOpenPdf checks; otherwise a video is played with no canOpenPdf
                // guard.
                if (publication.getTag() == null && publication.getAuthor() == null) {
                    if (publication.getSubtitle() != null && canOpenPdf) {
                        tracker.tagTouch(getString(R.string.xiti_view_publication_pdf), getString(R.string.xiti_chapter_publication_pdf),
                                publication.getUrl(), viewModel.getUser());
                        binding.progressTop.setVisibility(View.VISIBLE);
                        canOpenPdf = false;
                        MediaLauncher.openPdf(this, publication, this);
                    }
                } else {
                    tracker.tagTouch(getString(R.string.xiti_view_publication_video), getString(R.string.xiti_chapter_publication_video),
                            publication.getUrl(), viewModel.getUser());
                    MediaLauncher.playVideo(this, publication);
                }
                break;
            case R.id.image_media:
                // Image taps open the PDF only when a subtitle exists and no open is pending.
                if (canOpenPdf && publication.getSubtitle() != null) {
                    tracker.tagTouch(getString(R.string.xiti_view_publication_pdf), getString(R.string.xiti_chapter_publication_pdf),
                            publication.getUrl(), viewModel.getUser());
                    binding.progressTop.setVisibility(View.VISIBLE);
                    canOpenPdf = false;
                    MediaLauncher.openPdf(this, publication, this);
                }
                break;
            default:
                Timber.i("Ignored Switch case : %s ", Integer.toString(view.getId()));
                break;
        }
    }

    @Override
    public void onOpened() {
    }

    private void navigateBack() {
        // A missing FROM_PUSH_KEY extra counts as true, so the screen finishes only when the extra
        // is explicitly false; otherwise the main screen is opened.
        if (getIntent().getBooleanExtra("FROM_PUSH_KEY", true)) {
            navigator.openMain(true);
        } else {
            navigator.finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publication;
    }
}
