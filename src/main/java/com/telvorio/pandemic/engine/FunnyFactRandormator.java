/*
 * Shows one-line trivia messages in the game's news display at random moments, with each fact
 * shown at most once per instance. The static initializer picks a German or English fact array
 * once, shared by every instance. The constructor schedules the first fact. checkForFact must be
 * polled repeatedly, since it does nothing until the scheduled time has passed. Each time it
 * fires, it draws a random index not yet in the displayed list, records it, hands the text to
 * GameView.level.news.show and schedules the next one.
 */
package com.telvorio.pandemic.engine;

import unnamed.GameView;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;

public class FunnyFactRandormator
{
	/**
	 * Retry flag for the selection loop in checkForFact: true means the index just drawn was
	 * already shown and another draw is needed.
	 */
	private boolean mContinue;
	/**
	 * Index into mFacts of the fact chosen by the latest call to checkForFact.
	 */
	private int mRandomMessage;

	/**
	 * Exclusive upper bound for the random part of every delay, so that part is 0 to 89 seconds.
	 */
	final int mRandomDelaySeconds = 90;
	Random mRandom = new Random();
	/**
	 * Wall-clock time in milliseconds, from System.currentTimeMillis, after which the next fact
	 * may be shown.
	 */
	long mNextFactTime;

	/**
	 * Static and assigned only in the static block, so the language chosen at class load applies
	 * to every instance.
	 */
	static String[] mFacts;
	/**
	 * Indices already shown by this instance. It is only ever appended to, so once its size
	 * reaches mFacts.length no further fact is shown.
	 */
	LinkedList<Integer> mFactsAlreadyDisplayed;

    /**
     * Picks the fact list matching the device language
     */
    static
    {
        // Matches any default language code containing "de". Because it runs once at class
        // initialization, a later locale change does not swap the list.
        if(Locale.getDefault().getLanguage().contains("de"))
        {
            mFacts = new String[]{
                    "Eines von zehn Kindern in Europa wird auf einem IKEA-Bett gezeugt.",
                    "Wenn Sie zu stark Niesen k\u02c6nnen sie sich dabei eine Rippe brechen.",
                    "Das Feuerzeug wurde vor dem Streichholz erfunden.",
                    "Das Quaken einer Ente erzeugt kein Echo und niemand wei\ufb02 warum.",
                    "Jeder Mensch verbrachte etwa eine halbe Stunde als einzelne Zelle.",
                    "Hei\ufb02es Wasser ist schwerer als kaltes.",
                    "Jeder Kontinent wei\ufb02t mindestens eine Stadt namens Rom auf.",
                    "Jedes Jahr weden circa 98% der Atome Ihres K\u02c6rpers erneuert.",
                    "Elefanten sind die einzigen S\u2030ugetiere welche nicht springen k\u02c6nnen.",
                    "Sie verbrennen mehr Kalorien w\u2030hrend des Schlafes als w\u2030hrend des Fernsehens.",
                    "Katzen k\u02c6nnen im Ultraschallbereich h\u02c6ren.",
                    "Das menschliche Gehirn verbraucht in etwa so viel Energie wie eine 10 Watt Gl\u00b8hbrine.",
                    "Eine Geschmacksknospe lebt durchschnittlich 10 Tage.",
                    "Eine Schnecke kann drei Jahre lang schlafen.",
                    "111,111,111 x 111,111,111 = 12,345,678,987,654,321",
                    "Kanada ist ein indianisches Wort welches Gro\ufb02es Dorf bedeutet.",
                    "Coca-Cola war urspr\u00b8nglich gr\u00b8n.",
                    "Feuchtigkeit und nicht Luft bringt Superkleber zum trocknen.",
                    "Die H\u2030lfte aller Amerikaner lebt 50 Meilen von ihrem Geburtsort entfernt.",
                    "In Japan gibt es quadratische Wassermelonen - Diese lassen sich besser stapeln.",
                    "G\u00b8rteltiere k\u02c6nnen stubenrein werden.",
                    "Erdn\u00b8sse sind ein Bestandteil von Dynamit.",
                    "In England war in den 1880er das Wort Pants ein schmutziges Wort.",
                    "Die meisten tropischen Meeresfische k\u02c6nnten in einem Tank gef\u00b8llt mit menschlichem Blut \u00b8berleben.",
                    "Ameisen schlafen nie.",
                    "Die durchschnittliche Lebenserwartung eines Bauern im Mittelalter betrug 25 Jahre.",
                    "Honig wird manchmal f\u00b8r Frostschutzmischungen und im inneren von Golfb\u2030llen verwendet.",
                    "Die meisten Menschen werden, wenn sie das Wort 'G\u2030hnen' lesen, selbst beginnen zu g\u2030hnen.",
                    "40% aller Frauen haben bereits mit Schuhen nach einem Mann geworfen.",
                    "Das \u2030lteste Schwein der Welt wurde 68 Jahre alt.",
                    "In China sprechen mehr Menschen englisch als in den USA.",
                    "Eine kaputte Uhr zeigt genau zweimal am Tag die richtige Uhrzeit an.",
                    "Der Staat Florida ist gr\u02c6\ufb02er als England.",
                    "Das Gewicht der Erde nimmt t\u2030glich um Tonnen zu, da sich der Staub von Meteoriten auf ihr ablagert.",
                    "Es liegen drei Golfb\u2030lle auf dem Mond.",
                    "Die elektrische Entladung eines Zitteraals w\u00b8rde ausreichen um 50 Autos zu starten.",
                    "In England ist es dem Sprecher des Repr\u2030sentantenhauses nicht erlaubt zu sprechen.",
                    "Katzen schlafen rund 70% ihres Lebens.",
                    "Im 13. Jahrhundert tauften die Europ\u2030er ihre Kinder mit Bier."
            };
        }
        else
        {
            mFacts = new String[]{
                    "One out of ten children in Europe are conceived on an IKEA bed.",
                    "A pregnant goldfish is called a twit.",
                    "If you sneeze too hard, you can fracture a rib.",
                    "The cigarette lighter was invented before the match.",
                    "A duck's quack doesn't echo, and no one knows why.",
                    "Every human spent about half an hour as a single cell.",
                    "Hot water is heavier than cold.",
                    "There is a city called Rome on every continent.",
                    "Every year about 98% of the atoms in your body are replaced.",
                    "Elephants are the only mammals that can't jump.",
                    "You burn more calories sleeping than you do watching TV.",
                    "Cats can hear ultrasound.",
                    "The human brain uses approximately as much energy as a 10 watt light bulb",
                    "The lifespan of a tastebud is ten days.",
                    "A snail can sleep for 3 years",
                    "111,111,111 x 111,111,111 = 12,345,678,987,654,321",
                    "Canada is an Indian word meaning Big Village.",
                    "Coca-Cola was originally green.",
                    "Moisture, not air, causes super glue to dry.",
                    "Half of all Americans live within 50 miles of their birthplace.",
                    "They have square watermelons in Japan - they stack better.",
                    "Armadillos can be house trained.",
                    "Peanuts are one of the ingredients in dynamite.",
                    "In England, in the 1880's, Pants was considered a dirty word.",
                    "Most tropical marine fish could survive in a tank filled with human blood.",
                    "Ants never sleep.",
                    "The average life span of a peasant during the medieval ages was 25 years.",
                    "Honey is used sometimes for antifreeze mixtures and in the center of golf balls.",
                    "Most people who read the word 'yawning' will yawn!",
                    "40% of women have hurled footwear at a man.",
                    "A group of officers is called a mess.",
                    "The oldest pig in the world lived to the age of 68.",
                    "More people in China speak English than in the United States.",
                    "A broken clock is always right twice a day.",
                    "The state of Florida is bigger than England.",
                    "The Earth gets heavier each day by tons, as meteoric dust settles on it.",
                    "There are three golf balls sitting on the moon.",
                    "The energy of a discharge of an electric eel could start 50 cars.",
                    "In England, the Speaker of the House is not allowed to speak.",
                    "Cats sleep roughly 70% of their lives.",
                    "The only 15 letter word that can be spelled without repeating a letter is 'uncopyrightable'.",
                    "In 1880's England, 'Pants' was considered a dirty word.",
                    "In the 13th century, Europeans baptized children with beer."
            };
        }
    }

	public FunnyFactRandormator(){
		// The first fact is due 0 to 89 seconds after construction. For example, nextInt returning
		// 30 gives now + 30000 ms.
		mNextFactTime = System.currentTimeMillis() + mRandom.nextInt( mRandomDelaySeconds )*1000;
		mFactsAlreadyDisplayed = new LinkedList<Integer>();
	}

	public void checkForFact(){
		// Both conditions are needed. Without the size check, the loop below could never find an
		// unseen index once every fact had been displayed, and it would spin forever.
		if( mNextFactTime < System.currentTimeMillis() && mFactsAlreadyDisplayed.size() < mFacts.length ){
			// Draws again until the index is absent from the displayed list. This ends because the
			// guard above ensures at least one unseen index exists, though it may take many draws
			// when few remain.
			do{
				mContinue = false;
				mRandomMessage = mRandom.nextInt( mFacts.length );
				for( int PreviousMessage : mFactsAlreadyDisplayed )
					if( PreviousMessage == mRandomMessage )
						mContinue = true;
			} while( mContinue );

			// Recording the index before showing it keeps it out of every later draw by this
			// instance.
			mFactsAlreadyDisplayed.add( mRandomMessage );
			GameView.level.news.show( mFacts[ mRandomMessage ]);
			// Later gaps are 10 to 99 seconds: nextInt(90) gives 0..89, times 1000, plus 10000 ms.
			// For example, 45 gives 55000 ms.
			mNextFactTime = System.currentTimeMillis() + ( mRandom.nextInt( mRandomDelaySeconds ) * 1000 + 10000 );
		}
	}
}
