/*
 * Opens Zendesk support screens. The three showSupportCenter overloads show the request list with
 * a request configuration carrying the default tags, an optional extra tag and custom fields.
 * showHelpCenter opens the help center with the contact and conversations buttons hidden. Only the
 * support-center paths set an anonymous identity first, and only when none is set.
 */
package com.cyvitia.app.util;

import android.app.Activity;

import com.cyvitia.app.v2.constant.ZendeskConstants;

import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;
import zendesk.support.CustomField;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestActivity;
import zendesk.support.requestlist.RequestListActivity;

public class ContactSupportUtils {
    public static void showSupportCenter(Activity activity) {
        // An existing identity is kept; an anonymous one is set only when none exists.
        if (Zendesk.INSTANCE.getIdentity() == null) {
            Zendesk.INSTANCE.setIdentity(new AnonymousIdentity());
        }
        List<String> tags = ZendeskConstants.INSTANCE.getDefaultTags();
        List<CustomField> customFields = ZendeskConstants.INSTANCE.getCustomField();

        Configuration config = RequestActivity.builder()
                .withTags(tags)
                .withCustomFields(customFields)
                .config();
        // The request configuration is passed along, so requests opened from the list carry these
        // tags and custom fields.
        RequestListActivity.builder().show(activity, config);
    }

    public static void showSupportCenter(Activity activity, String tagName) {
        if (Zendesk.INSTANCE.getIdentity() == null) {
            Zendesk.INSTANCE.setIdentity(new AnonymousIdentity());
        }
        List<String> tags = ZendeskConstants.INSTANCE.getDefaultTags();
        // The extra tag is appended to the list returned by getDefaultTags.
        tags.add(tagName);

        List<CustomField> customFields = ZendeskConstants.INSTANCE.getCustomField();

        Configuration config = RequestActivity.builder()
                .withTags(tags)
                .withCustomFields(customFields)
                .config();
        RequestListActivity.builder().show(activity, config);
    }

    public static void showSupportCenter(Activity activity, String tagName, String email) {
        if (Zendesk.INSTANCE.getIdentity() == null) {
            Zendesk.INSTANCE.setIdentity(new AnonymousIdentity());
        }
        List<String> tags = ZendeskConstants.INSTANCE.getDefaultTags();
        tags.add(tagName);
        List<CustomField> customFields = ZendeskConstants.INSTANCE.getCustomField();

        // tagName must be non-null here; for this one tag the custom fields are replaced by those
        // built from email.
        if (tagName.equals("premium_baby_not_born_yet")){
            customFields = ZendeskConstants.INSTANCE.getCustomFieldWithDeviceId(email);
        }

        Configuration config = RequestActivity.builder()
                .withTags(tags)
                .withCustomFields(customFields)
                .config();
        RequestListActivity.builder().show(activity, config);
    }

    public static void showHelpCenter(Activity activity) {
        List<String> tags = ZendeskConstants.INSTANCE.getDefaultTags();
        List<CustomField> customFields = ZendeskConstants.INSTANCE.getCustomField();

        Configuration config = RequestActivity.builder()
                .withTags(tags)
                .withCustomFields(customFields)
                .config();
        // Unlike the support-center methods, this one sets no identity before opening.
        HelpCenterActivity.builder()
                .withContactUsButtonVisible(false)
                .withShowConversationsMenuButton(false)
                .show(activity, config);
    }
}
