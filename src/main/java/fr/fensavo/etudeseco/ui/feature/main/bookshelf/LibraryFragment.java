/*
 * Shows stored publications in a vertical list with dividers, using an adapter built from query
 * type 4 of the shared MainViewModel. An empty-state text appears when the list has no rows. An
 * adapter data observer keeps that text in sync as rows are inserted or removed. Row taps arrive
 * in onAction, where the positional params carry the values the adapter supplies for tracking and
 * sharing.
 */
package fr.fensavo.etudeseco.ui.feature.main.bookshelf;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.databinding.IconListBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmFragment;
import fr.fensavo.etudeseco.ui.feature.main.adapter.PublicationDownloadAdapter;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;
import fr.fensavo.etudeseco.utils.helper.MediaLauncher;

public class LibraryFragment
        extends BaseVmFragment<MainViewModel, IconListBinding>
        implements MediaLauncher.PdfOpenCallback {

    /**
     * Created in initViews from the queried results; it is null before then.
     */
    private PublicationDownloadAdapter adapter;

    public static LibraryFragment newInstance() {
        return new LibraryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    protected void initViews() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        binding.recycler.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));

        binding.recycler.setHasFixedSize(true);
        // The adapter receives the query result directly, together with this fragment as the
        // action callback and the view model.
        binding.recycler.setAdapter(adapter = new PublicationDownloadAdapter(this, viewModel.queryPublications(4), viewModel));
        // Insertions always hide the empty text. Removals show it again only when the count
        // reaches zero, for example after removing the last remaining row.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                binding.iconText.setVisibility(View.GONE);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                binding.iconText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.iconText.setText(getString(R.string.library_main_empty, " {ca_livre1} "));
        // Initial visibility is set here because the observer only reacts to later changes.
        binding.iconText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onOpened() {

    }


    /**
     * Managed actions for this fragment
     */
    @Override
    public void onAction(final int action, final long itemId, final String itemKey, final Boolean checked, final String... params) {
        // Params are positional and differ by action. tv_pdf, tv_delete and view_foreground send
        // params[0] as the tracked value. tv_share shares params[0] and tracks params[1], so share
        // calls need at least two params.
        switch (action) {
            case R.id.tv_pdf:
                tracker.tagTouch(getString(R.string.xiti_view_library_pdf), getString(R.string.xiti_chapter_library_pdf), params[0], viewModel.getUser());
                MediaLauncher.openPdf(requireContext(), viewModel.findById(itemId), this);
                break;
            case R.id.tv_share:
                navigator.shareText(requireContext(), params[0]);
                tracker.tagTouch(getString(R.string.xiti_view_library_share), getString(R.string.xiti_chapter_library_share), params[1], viewModel.getUser());
                break;
            case R.id.tv_delete:
                // Deletion is keyed by itemKey, not itemId.
                viewModel.deletePublication(itemKey);
                tracker.tagTouch(getString(R.string.xiti_view_library_delete), getString(R.string.xiti_chapter_library_delete), params[0], viewModel.getUser());
                break;
            case R.id.view_foreground:
                viewModel.selectPublication(itemId);
                navigator.openPublication(false);
                tracker.tagTouch(getString(R.string.xiti_view_library_publication), getString(R.string.xiti_chapter_library_publication), params[0], viewModel.getUser());
                break;
            case R.id.icon_failed:
                // A failed download icon retries the downloads of the publication given in the
                // itemKey argument.
                viewModel.retryDownloads(itemKey);
                break;
            default:
                // Unhandled action ids are only logged.
                timber.log.Timber.i("Ignored Switch case : %s ", Integer.toString(action));
                break;
        }
    }
}
