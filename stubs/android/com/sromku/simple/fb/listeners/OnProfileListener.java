// Stand-in for Simple Facebook (not served; a sign-in service): receives the profile.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public abstract class OnProfileListener {
    public void onComplete(Profile response) {
    }
}
