/*
 * Callbacks through which idea screens hand the user's response to an Idea to the host, such as
 * acting on it, messaging, reacting to a record or assigning a skill or goal.
 */
package com.teldatia.clinician.screens.ideas;

import com.teldatia.clinician.db.BaseModel;

public interface IdeaEventListener {
    void takeAction(Idea idea);
    void crossOut(Idea idea);
    void sendMessage(Idea idea, String message);
    void commentOnBaseModel(Idea idea, BaseModel baseModel);
    void thumbsUpOnBaseModel(Idea idea, BaseModel baseModel);
    void thumbsDown(Idea idea, String reason);
    void assignGoalOrSkill(Idea idea, String skillId, String goalId);
}
