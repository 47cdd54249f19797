/*
 * Shows a video thumbnail image that animates in through a shared-element transition; the
 * transition is inflated in onCreate and tagged onto the image once the view exists.
 */
package com.britetro.bizcrum.fragments;

import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.britetro.bizcrum.R;

public class PlaybackFragment extends Fragment {

    private ImageView videoIV;

    /**
     * Returns a new VideoPlaybackDialogFragment carrying the title under the "title" argument key.
     */
    public static VideoPlaybackDialogFragment newInstance(String title) {
        VideoPlaybackDialogFragment videoPlaybackDialogFragment = new VideoPlaybackDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        videoPlaybackDialogFragment.setArguments(args);
        return videoPlaybackDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireContext throws when the fragment is not attached, so this call belongs in
        // onCreate or later.
        setSharedElementEnterTransition(TransitionInflater.from(requireContext())
                .inflateTransition(R.transition.shared_image));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_playback_dialog_layout, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        videoIV = view.findViewById(R.id.image);

        // The name must match the one set on the source view for the shared image to animate
        // between them.
        ViewCompat.setTransitionName(videoIV, "video_thumb");
    }
}
