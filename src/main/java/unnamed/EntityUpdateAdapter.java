/*
 * Supplies UPDATE statements, and binds their parameters, for two tables. Kind 0 targets history
 * rows keyed by objectId and type, and any other kind targets key_value rows keyed by key. bind
 * must fill parameters in the same 1-based order as the ? marks in the SQL from createQuery.
 */
package unnamed;

public final class EntityUpdateAdapter extends ContinuationIntercepts {
    public final int kind;
    
    public EntityUpdateAdapter(int kind) {
        this.kind = kind;
    }
    
    @Override
    public final void bind(Statement value, Object obj) {
        switch(this.kind) {
        case 0: {
            HistoryEntity $this$bind=(HistoryEntity)obj;
            value.getClass();
            $this$bind.getClass();
            String objectId = $this$bind.objectId;
            // Indices 1 to 4 fill the SET list. Indices 5 and 6 repeat objectId and type for the
            // WHERE clause, so the row updated is the one whose key equals the entity's current
            // key.
            value.bindValue(1, objectId);
            String type;
            type = $this$bind.type;
            value.bindValue(2,  type);
            value.bindLong( 3, $this$bind.viewedAt);
            value.bindValue( 4,  $this$bind.payload);
            value.bindValue( 5,  objectId);
            value.bindValue( 6,  type);
            return;
        }
        default: {
            KeyValueEntity b = (KeyValueEntity)obj;
            value.getClass();
            b.getClass();
            String newKey = b.key;
            // The key is bound twice: at position 1 for SET and at position 3 for WHERE.
            value.bindValue( 1, newKey);
            value.bindValue( 2,  b.value);
            value.bindValue( 3, newKey);
            return;
        }
        }
    }
    
    @Override
    public final String createQuery() {
        switch(this.kind) {
        case 0: {
            return "UPDATE `history` SET `objectId` = ?,`type` = ?,`viewedAt` = ?,`payload` = ? WHERE `objectId` = ? AND `type` = ?";
        }
        default:
            return "UPDATE `key_value` SET `key` = ?,`value` = ? WHERE `key` = ?";
        }
    }
}
