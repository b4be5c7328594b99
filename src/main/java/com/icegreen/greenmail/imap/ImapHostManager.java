package com.icegreen.greenmail.imap;

import com.icegreen.greenmail.store.FolderException;
import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.store.Store;
import com.icegreen.greenmail.user.GreenMailUser;

import java.util.Collection;
import java.util.List;

/**
 * Mailbox operations, each carried out on behalf of one user; the backing store is exposed by
 * getStore.
 */
public interface ImapHostManager {

    /**
     * Retrieve all messages
     */
    List getAllMessages();

    /**
     * Separates hierarchy levels in the mailbox names reported to IMAP clients.
     */
    char getHierarchyDelimiter();

    /**
     * Retrieve an existing folder or return null
     */
    MailFolder getFolder(GreenMailUser user, String name);

    /**
     * Retrieve or create a new folder.
     */
    MailFolder getFolder(GreenMailUser user, String name, boolean create) throws FolderException;

    MailFolder getInbox(GreenMailUser user) throws FolderException;

    void createPrivateMailAccount(GreenMailUser user) throws FolderException;

    /**
     * Creating, deleting and renaming can fail with AuthorizationException as well as
     * FolderException, so callers must handle both.
     */
    MailFolder createMailbox(GreenMailUser user, String qualifiedName) throws AuthorizationException, FolderException;

    void deleteMailbox(GreenMailUser user, String qualifiedName) throws FolderException, AuthorizationException;

    void renameMailbox(GreenMailUser user, String qualifiedOldName, String qualifiedNewName)
            throws FolderException, AuthorizationException;

    /**
     * Lists all mailbox folders that matches the specified pattern of one user.
     */
    Collection listMailboxes(GreenMailUser user, String pattern) throws FolderException;

    /**
     * Lists the subscribed mailbox folders of one user that match the specified pattern.
     */
    Collection listSubscribedMailboxes(GreenMailUser user, String pattern) throws FolderException;

    /**
     * Adds the mailbox with the given name to the set of subscribed mailboxes.
     */
    void subscribe(GreenMailUser user, String qualifiedName) throws FolderException;

    /**
     * Removes the mailbox with the given name from the set of subscribed mailboxes.
     */
    void unsubscribe(GreenMailUser user, String qualifiedName) throws FolderException;

    Store getStore();
}
