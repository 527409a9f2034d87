package app.retweet.data.viewmodel;

import android.app.Application;

import app.retweet.data.repo.SocialItemRepository;

public class
SocialItemsViewModel extends c.q.a {
    public SocialItemRepository repository;

    public
    SocialItemsViewModel(Application application) {
        super(application);
        repository = new SocialItemRepository(application);
    }
}
