package app.subscription.tasks;

/* The offers page the view model reports to (NewSubscriptionsActivity). */
public interface SubscriptionListener {
}
