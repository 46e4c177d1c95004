package app.download.twitter

/** BrowserController's name for the site panel helper. */
typealias RefererLoader = app.video.core.home.SiteActionsHelper
