/*
 * Holds a SocialItemRepository created from the application when the view model is built, so the
 * repository lasts as long as the view model.
 */
package app.retweet.data.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.retweet.data.repo.SocialItemRepository;

public class
SocialItemsViewModel extends AndroidViewModel {
    public SocialItemRepository repository;

    public
    SocialItemsViewModel(Application application) {
        super(application);
        repository = new SocialItemRepository(application);
    }
}
