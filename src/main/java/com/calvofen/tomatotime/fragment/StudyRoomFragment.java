package com.calvofen.tomatotime.fragment;

import androidx.fragment.app.Fragment;

/**
 * The study-room tab's page. HomeActivity stops it while hidden; the home tabs hold no study room
 * page at present.
 */
public class StudyRoomFragment extends Fragment {
}
