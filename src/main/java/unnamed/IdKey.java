/*
 * Key whose equality and hash depend only on the integer id, so two IdKeys with equal ids match.
 * For example, id 3 hashes to 93.
 */
package unnamed;

public final class IdKey extends Key {
    public final int id;
    
    public IdKey(int id) {
        this.id = id;
    }
    
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof IdKey){
            int id_=((IdKey)obj).id;
            return id_==this.id;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return 31*id;
    }
}
