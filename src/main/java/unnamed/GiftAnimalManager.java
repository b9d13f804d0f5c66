package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.animal.giftanimal.CarGiftAnimal;
import com.mm.michat.animal.giftanimal.ClotersGiftAnimal;
import com.mm.michat.animal.giftanimal.FlowerGiftAnimal;
import com.mm.michat.animal.giftanimal.HourseGiftAnimal;
import com.mm.michat.animal.giftanimal.JewelryGiftAnimal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the full-screen gift animations that are showing (each one adds itself when it shows a
 * gift) so that the close button of any of them ends them all.
 */
public class GiftAnimalManager {

    private static volatile GiftAnimalManager instance;

    private final List<WeakReference<View>> animals = new ArrayList<>();

    public static GiftAnimalManager getInstance() {
        if (instance == null) {
            synchronized (GiftAnimalManager.class) {
                if (instance == null) {
                    instance = new GiftAnimalManager();
                }
            }
        }
        return instance;
    }

    public synchronized void add(View animal) {
        for (WeakReference<View> ref : animals) {
            if (ref.get() == animal) {
                return;
            }
        }
        animals.add(new WeakReference<>(animal));
    }

    /** Releases every gift animation shown and takes it off the screen. */
    public void closeAllAnimals() {
        List<WeakReference<View>> showing;
        synchronized (this) {
            showing = new ArrayList<>(animals);
            animals.clear();
        }
        for (WeakReference<View> ref : showing) {
            View animal = ref.get();
            if (animal == null) {
                continue;
            }
            if (animal instanceof CarGiftAnimal) {
                ((CarGiftAnimal) animal).release();
            } else if (animal instanceof ClotersGiftAnimal) {
                ((ClotersGiftAnimal) animal).release();
            } else if (animal instanceof FlowerGiftAnimal) {
                ((FlowerGiftAnimal) animal).release();
            } else if (animal instanceof HourseGiftAnimal) {
                ((HourseGiftAnimal) animal).release();
            } else if (animal instanceof JewelryGiftAnimal) {
                ((JewelryGiftAnimal) animal).release();
            }
            animal.setVisibility(View.GONE);
            if (animal.getParent() instanceof ViewGroup) {
                ((ViewGroup) animal.getParent()).removeView(animal);
            }
        }
    }
}
