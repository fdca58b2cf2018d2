package cyleren.and.housearrest.observer;

/**
 * Phases the observer steps through; constant names are used as they stand by valueOf and
 * toString.
 */
public enum GamePhase {
    RollDice1
    , RollDice
    , PerformActions
    , PassingTime
    , Win
    , Lose
    , RevealAdjancedTile
    , AfterMoveAnalize
    , EndTurn
    , RevealToken
    , RemoveExtraItem
    , ActivateAlibiToken
    , ArrowEvidenceActivated
    , ArrowEvidenceFly
    , LuckyBreak
    , ChooseBombedRoom
    , ChooseBombedWall
    , RevealOppositeTileAfterBombExplosion
    , Switch2
    , PlaceSecretPassage
    , RevealNotOpenedRoomForSecretPassageToken
    , RevealSecretToken
    , WhistleActivation
    , DeployTaintedEvidence
    , RevealArrest
    , RevealMoveToCar
    , ChooseExitRoom
    , ChooseExitWall
}
